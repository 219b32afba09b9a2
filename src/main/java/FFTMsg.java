import net.tinyos.message.Message;

/**  
 * Returns the full 2048 FFT frequency frame   
 */
public class FFTMsg extends Message {
    /**
     * The 16-bit id and all of data: 2 + 2048*4 = 8194 bytes.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 2 + 2048 * 4;
    /**
     * Every constructor tags the message with this type, whatever buffer it wraps.
     */
    public static final int AM_TYPE = 107;
    
    public FFTMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public FFTMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }
    
    public FFTMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public FFTMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }
    
    public FFTMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public FFTMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
    
    public FFTMsg(Message msg, int base_offset) {
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public FFTMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
    
    
    public String toString() {
        String s = "Message <FFTMsg> \n";
        try {
            s += "  [id=0x"+Long.toHexString(get_id())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        // If the buffer ends partway through data, the elements already appended stay and the
        // closing bracket is omitted.
        try {
            s += "  [data=";
            // All 2048 elements are appended one by one into a single string.
            for (int i = 0; i < 2048; i++) {
                s += Float.toString(getElement_data(i))+" ";
            }
            s += "]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: id
    //   Field type: int, signed
    //   Offset (bits): 0
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'id' is signed (true).
     */
    public static boolean isSigned_id() {
        return true;
    }

    /**
     * Return whether the field 'id' is an array (false).
     */
    public static boolean isArray_id() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'id'
     */
    public static int offset_id() {
        return (0 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'id'
     */
    public static int offsetBits_id() {
        return 0;
    }

    /**
     * Return the value (as a int) of the field 'id'
     */
    public int get_id() {
        // Read as unsigned 16 bits, giving 0..65535.
        return (int)getUIntElement(offsetBits_id(), 16);
    }

    /**
     * Set the value of the field 'id'
     */
    public void set_id(int value) {
        setUIntElement(offsetBits_id(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'id'
     */
    public static int size_id() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'id'
     */
    public static int sizeBits_id() {
        return 16;
    }

    /////////////////////////////////////////////////////////
    // Accessor methods for field: data
    //   Field type: float, signed
    //   Offset (bits): 16
    //   Size of each element (bits): 32
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'data' is signed (true).
     */
    public static boolean isSigned_data() {
        return true;
    }

    /**
     * Return whether the field 'data' is an array (true).
     */
    public static boolean isArray_data() {
        return true;
    }

    /**
     * Return the offset (in bytes) of the field 'data'
     */
    public static int offset_data(int index1) {
        // Element k starts at bit 16 + 32k. For example, k=3 gives bit 112, which is byte 14.
        int offset = 16;
        // Indices outside 0..2047 throw before the buffer is touched.
        if (index1 < 0 || index1 >= 2048) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 32;
        return (offset / 8);
    }

    /**
     * Return the offset (in bits) of the field 'data'
     */
    public static int offsetBits_data(int index1) {
        int offset = 16;
        if (index1 < 0 || index1 >= 2048) throw new ArrayIndexOutOfBoundsException();
        offset += 0 + index1 * 32;
        return offset;
    }

    /**
     * Return the entire array 'data' as a float[]
     */
    public float[] get_data() {
        float[] tmp = new float[2048];
        // numElements_data(0) is always 2048, so the whole array is read. A short buffer throws
        // partway through.
        for (int index0 = 0; index0 < numElements_data(0); index0++) {
            tmp[index0] = getElement_data(index0);
        }
        return tmp;
    }

    /**
     * Set the contents of the array 'data' from the given float[]
     */
    public void set_data(float[] value) {
        // Writes from index 0 for value.length entries. A shorter array leaves later elements
        // unchanged. A longer one throws at index 2048 after the first 2048 are written.
        for (int index0 = 0; index0 < value.length; index0++) {
            setElement_data(index0, value[index0]);
        }
    }

    /**
     * Return an element (as a float) of the array 'data'
     */
    public float getElement_data(int index1) {
        // Each element is a 32-bit float at its computed bit offset.
        return (float)getFloatElement(offsetBits_data(index1), 32);
    }

    /**
     * Set an element of the array 'data'
     */
    public void setElement_data(int index1, float value) {
        setFloatElement(offsetBits_data(index1), 32, value);
    }

    /**
     * Return the total size, in bytes, of the array 'data'
     */
    public static int totalSize_data() {
        // 2048 elements of 32 bits give 65536 bits, which is 8192 bytes.
        return (65536 / 8);
    }

    /**
     * Return the total size, in bits, of the array 'data'
     */
    public static int totalSizeBits_data() {
        return 65536;
    }

    /**
     * Return the size, in bytes, of each element of the array 'data'
     */
    public static int elementSize_data() {
        return (32 / 8);
    }

    /**
     * Return the size, in bits, of each element of the array 'data'
     */
    public static int elementSizeBits_data() {
        return 32;
    }

    /**
     * Return the number of dimensions in the array 'data'
     */
    public static int numDimensions_data() {
        return 1;
    }

    /**
     * Return the number of elements in the array 'data'
     */
    public static int numElements_data() {
        return 2048;
    }

    /**
     * Return the number of elements in the array 'data' for the given dimension.
     */
    public static int numElements_data(int dimension) {
      int array_dims[] = { 2048,  };
        // Only dimension 0 exists.
        if (dimension < 0 || dimension >= 1) throw new ArrayIndexOutOfBoundsException();
        // This cannot trigger here, since the single dimension is 2048.
        if (array_dims[dimension] == 0) throw new IllegalArgumentException("Array dimension "+dimension+" has unknown size");
        return array_dims[dimension];
    }

}
