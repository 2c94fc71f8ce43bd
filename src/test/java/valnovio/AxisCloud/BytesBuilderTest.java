/*
 * Checks that the byte builder grows across appends and reads back half-open ranges and its whole
 * content.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BytesBuilderTest {
    @Test
    public void appendsAndReadsBackRanges() throws Exception {
        bytesbuilder b = new bytesbuilder();
        b._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.main"));
        b._append(new byte[]{2, 10, 20});
        // Both _append and append add bytes: 3 + 100 + 2 gives 105.
        b.append(new byte[100]);
        b.append(new byte[]{30, 3});
        assertEquals(105, b._getlength());
        // _subbytes takes a start and an exclusive end. 1 to 3 yields indexes 1 and 2, which are
        // the bytes 10 and 20.
        assertArrayEquals(new byte[]{10, 20}, b._subbytes(1, 3));
        assertArrayEquals(new byte[]{30, 3}, b._subbytes(b._getlength() - 2, b._getlength()));
        byte[] all = b.toBytes();
        assertEquals(105, all.length);
        assertEquals(2, all[0]);
        assertEquals(3, all[104]);
    }
}
