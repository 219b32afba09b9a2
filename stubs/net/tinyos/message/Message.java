/*
 * Stand-in for net.tinyos.message.Message of the TinyOS Java SDK, which no registry serves: a
 * message is an AM type and a payload of bytes, read and written field by field. Offsets and
 * lengths are in bits but whole bytes; fields are little-endian.
 */
package net.tinyos.message;

public class Message {
    private final byte[] data;
    private final int base_offset;
    private final int data_length;
    private int am_type;

    public Message(int data_length) {
        this(data_length, 0);
    }

    public Message(int data_length, int base_offset) {
        this(new byte[base_offset + data_length], base_offset, data_length);
    }

    public Message(byte[] data) {
        this(data, 0);
    }

    public Message(byte[] data, int base_offset) {
        this(data, base_offset, data.length - base_offset);
    }

    public Message(byte[] data, int base_offset, int data_length) {
        this.data = data;
        this.base_offset = base_offset;
        this.data_length = data_length;
    }

    /** A view of msg's payload from base_offset on, sharing its bytes. */
    public Message(Message msg, int base_offset, int data_length) {
        this(msg.data, msg.base_offset + base_offset, data_length);
    }

    public int amType() {
        return am_type;
    }

    public void amTypeSet(int type) {
        am_type = type;
    }

    /** The bytes behind the payload. */
    public byte[] dataGet() {
        return data;
    }

    /** The index of the field's first byte; a field not wholly inside the payload throws. */
    private int index(int offset, int length) {
        if (offset < 0 || offset + length > 8 * data_length)
            throw new ArrayIndexOutOfBoundsException(offset / 8);
        return base_offset + offset / 8;
    }

    protected long getUIntElement(int offset, int length) {
        int start = index(offset, length);
        long value = 0;
        for (int i = length / 8 - 1; i >= 0; i--)
            value = value << 8 | (data[start + i] & 0xff);
        return value;
    }

    protected void setUIntElement(int offset, int length, long value) {
        int start = index(offset, length);
        for (int i = 0; i < length / 8; i++)
            data[start + i] = (byte) (value >>> 8 * i);
    }

    protected float getFloatElement(int offset, int length) {
        return Float.intBitsToFloat((int) getUIntElement(offset, length));
    }

    protected void setFloatElement(int offset, int length, float value) {
        setUIntElement(offset, length, Float.floatToRawIntBits(value));
    }
}
