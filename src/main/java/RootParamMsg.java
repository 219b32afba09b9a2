import net.tinyos.message.Message;

/**  
 * Returns the node's root parameters, five per peak.
 */
public class RootParamMsg extends Message {
    /**
     * The 16-bit id and 25 floats: 2 + 25*4 bytes.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 2 + 25 * 4;
    public static final int AM_TYPE = 104;
    
    public RootParamMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public RootParamMsg(byte[] data) {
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
        float[] tmp = new float[25];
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
