import net.tinyos.message.Message;

/**  
 * Announces an error by its id.
 */
public class ErrorMsg extends Message {
    /**
     * The payload is just the 16-bit id, so two bytes.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 2;
    /**
     * Every constructor tags the message with this type, including those wrapping received bytes
     * or another message.
     */
    public static final int AM_TYPE = 109;
    
    public ErrorMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public ErrorMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }
    
    public ErrorMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public ErrorMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }
    
    public ErrorMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public ErrorMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
    
    public ErrorMsg(Message msg, int base_offset) {
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public ErrorMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
  
    public String toString() {
        String s = "Message <ErrorMsg> \n";
        // A buffer shorter than two bytes makes the read throw. The id line is then left out
        // rather than failing toString.
        try {
            s += "  [id=0x"+Long.toHexString(get_id())+"]\n";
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
        // The byte offset is the bit offset divided by 8, here 0.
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
        // Read as unsigned 16 bits, so the result is 0..65535 and never negative.
        return (int)getUIntElement(offsetBits_id(), 16);
    }

    /**
     * Set the value of the field 'id'
     */
    public void set_id(int value) {
        // Written into the first two bytes as an unsigned 16-bit field.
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

}
