import net.tinyos.message.Message;

/**  
 * Returns the node's 2048 raw samples.
 */
public class RawMsg extends Message {
    /**
     * The 16-bit id and 2048 floats: 2 + 2048*4 bytes.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 2 + 2048 * 4;
    public static final int AM_TYPE = 65;
    
    public RawMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public RawMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }

    /**
     * Return the value (as a int) of the field 'id'
     */
    public int get_id() {
        return (int)getUIntElement(0, 16);
    }

    /**
     * Set the value of the field 'id'
     */
    public void set_id(int value) {
        setUIntElement(0, 16, value);
    }

    /**
     * Return the entire array 'data' as a float[]; element k starts at bit 16 + 32k.
     */
    public float[] get_data() {
        float[] tmp = new float[2048];
        for (int index0 = 0; index0 < tmp.length; index0++) {
            tmp[index0] = getFloatElement(16 + index0 * 32, 32);
        }
        return tmp;
    }

    /**
     * Set the contents of the array 'data' from the given float[]; a shorter array leaves the
     * later elements unchanged.
     */
    public void set_data(float[] value) {
        for (int index0 = 0; index0 < value.length; index0++) {
            setFloatElement(16 + index0 * 32, 32, value[index0]);
        }
    }
}
