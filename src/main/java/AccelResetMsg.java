/*
 * Builds a TinyOS message that carries no payload and is marked with active-message type 32. Each
 * constructor passes its buffer, offset or length to Message and then sets that type, so the type
 * does not depend on the bytes given. toString prints only the name.
 */
import net.tinyos.message.Message;

/**  
 * Requests a reset of the accelerometer.  
 */
public class AccelResetMsg extends Message {
    
    /**
     * Zero bytes, so the default message holds no fields and the type alone is the request.
     */
    public static final int DEFAULT_MESSAGE_SIZE = 0;
    public static final int AM_TYPE = 32;
    
    public AccelResetMsg() {
        super(DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public AccelResetMsg(int data_length) {
        super(data_length);
        amTypeSet(AM_TYPE);
    }
    
    public AccelResetMsg(int data_length, int base_offset) {
        super(data_length, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public AccelResetMsg(byte[] data) {
        super(data);
        amTypeSet(AM_TYPE);
    }
    
    public AccelResetMsg(byte[] data, int base_offset) {
        super(data, base_offset);
        amTypeSet(AM_TYPE);
    }
    
    public AccelResetMsg(byte[] data, int base_offset, int data_length) {
        super(data, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
    
    /**
     * Takes a zero-length view of msg at base_offset.
     */
    public AccelResetMsg(Message msg, int base_offset) {
        super(msg, base_offset, DEFAULT_MESSAGE_SIZE);
        amTypeSet(AM_TYPE);
    }
    
    public AccelResetMsg(Message msg, int base_offset, int data_length) {
        super(msg, base_offset, data_length);
        amTypeSet(AM_TYPE);
    }
    
    public String toString() {
        String s = "Message <AccelResetMsg> \n";
        return s;
    }
}
