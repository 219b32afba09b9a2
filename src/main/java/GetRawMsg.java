import net.tinyos.message.Message;

/**
 * A request whose payload is only an unsigned 16-bit id.
 */
public class GetRawMsg extends Message {
    /**
     * Two bytes, exactly the id field.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 2;
    /**
     * Each constructor sets this type after super, so wrapped buffers carry it too.
     */
    public static final int AM_TYPE = 64;
    
    public GetRawMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public GetRawMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }
    
    public GetRawMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public GetRawMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }
    
    public GetRawMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public GetRawMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
    
    public GetRawMsg(Message msg, int base_offset) {
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public GetRawMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
  
    public String toString() {
        String s = "Message <GetRawMsg> \n";
        // A buffer under two bytes makes the read throw, and the id line is then skipped.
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
        // Unsigned 16-bit read, so the result lies in 0..65535.
        return (int)getUIntElement(offsetBits_id(), 16);
    }

    /**
     * Set the value of the field 'id'
     */
    public void set_id(int value) {
        // Writes the first two bytes of the payload.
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
