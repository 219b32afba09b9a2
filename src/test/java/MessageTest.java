/*
 * Checks the byte layout of the messages and their text form. The setters must put each 16-bit
 * field least-significant byte first. A message rebuilt from those bytes must read the same values
 * and keep its AM type. toString must leave out any field the buffer is too short to hold.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MessageTest {

    @Test
    public void fieldsAreWrittenLittleEndianAndReadBackFromTheBytes() {
        GetPSMsg request = new GetPSMsg();
        request.set_id(0x1234);
        request.set_index(0xabcd);
        // 0x1234 becomes 34 12 and 0xabcd becomes cd ab, so each field is written low byte first.
        assertArrayEquals(new byte[] {0x34, 0x12, (byte) 0xcd, (byte) 0xab}, request.dataGet());
        GetPSMsg received = new GetPSMsg(request.dataGet());
        assertEquals(0x1234, received.get_id());
        assertEquals(0xabcd, received.get_index());
        assertEquals(GetPSMsg.AM_TYPE, received.amType());

        FFTMsg spectrum = new FFTMsg();
        spectrum.setElement_data(2047, -1.5f);
        assertEquals(-1.5f, new FFTMsg(spectrum.dataGet()).get_data()[2047], 0);
    }

    @Test
    public void aShortBufferLeavesTheFieldOutOfToString() {
        // Two bytes hold only the 16-bit id, so the index field is absent from the text.
        String idOnly = new GetPSMsg(new byte[] {5, 0}).toString();
        assertTrue(idOnly.contains("[id=0x5]"));
        assertFalse(idOnly.contains("index"));
        assertFalse(new ErrorMsg(new byte[1]).toString().contains("id"));
    }
}
