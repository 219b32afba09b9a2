import net.tinyos.message.Message;

/**
 * A request with two unsigned 16-bit fields, id followed by index.
 */
public class GetPSMsg extends Message {
    /**
     * Four bytes: id in bytes 0-1 and index in bytes 2-3.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 4;
    /**
     * Every constructor sets this type, including those wrapping received bytes or another
     * message.
     */
    public static final int AM_TYPE = 106;
    
    public GetPSMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public GetPSMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }
    
    public GetPSMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public GetPSMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }
    
    public GetPSMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public GetPSMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
    
    public GetPSMsg(Message msg, int base_offset) {
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public GetPSMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
  
    public String toString() {
        String s = "Message <GetPSMsg> \n";
        try {
            s += "  [id=0x"+Long.toHexString(get_id())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        // Each field has its own try, so a buffer holding only the id still prints the id and
        // drops just the index.
        try {
            s += "  [index=0x"+Long.toHexString(get_index())+"]\n";
        } catch (ArrayIndexOutOfBoundsException aioobe) { /* Skip field */ }
        return s;
    }

    // Message-type-specific access methods appear below.

    /////////////////////////////////////////////////////////
    // Accessor methods for field: id
    //   Field type: int, unsigned
    //   Offset (bits): 0
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'id' is signed (false).
     */
    public static boolean isSigned_id() {
        return false;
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
        // Unsigned 16-bit read, so 0..65535.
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
    // Accessor methods for field: index
    //   Field type: int, unsigned
    //   Offset (bits): 16
    //   Size (bits): 16
    /////////////////////////////////////////////////////////

    /**
     * Return whether the field 'index' is signed (false).
     */
    public static boolean isSigned_index() {
        return false;
    }

    /**
     * Return whether the field 'index' is an array (false).
     */
    public static boolean isArray_index() {
        return false;
    }

    /**
     * Return the offset (in bytes) of the field 'index'
     */
    public static int offset_index() {
        // index follows id: bit 16, which is byte 2.
        return (16 / 8);
    }

    /**
     * Return the offset (in bits) of the field 'index'
     */
    public static int offsetBits_index() {
        return 16;
    }

    /**
     * Return the value (as a int) of the field 'index'
     */
    public int get_index() {
        // Read as unsigned 16 bits from bytes 2-3, giving 0..65535.
        return (int)getUIntElement(offsetBits_index(), 16);
    }

    /**
     * Set the value of the field 'index'
     */
    public void set_index(int value) {
        // Writes bytes 2-3 and leaves id in bytes 0-1 untouched.
        setUIntElement(offsetBits_index(), 16, value);
    }

    /**
     * Return the size, in bytes, of the field 'index'
     */
    public static int size_index() {
        return (16 / 8);
    }

    /**
     * Return the size, in bits, of the field 'index'
     */
    public static int sizeBits_index() {
        return 16;
    }

}
