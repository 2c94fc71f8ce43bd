/*
 * Checks that the ordered map keeps keys in first-insertion order through put, overwrite, remove
 * and clear.
 */
package valnovio.AxisCloud;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class B4XOrderedMapTest {
    @Test
    public void keysComeBackInInsertionOrder() throws Exception {
        b4xorderedmap m = new b4xorderedmap();
        // The map needs a BA bound to the app's package and main class before use. Robolectric
        // supplies the application it wraps.
        m._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "valnovio.AxisCloud", "valnovio.AxisCloud.main"));
        m._put("zeta", 1);
        m._put("alpha", 2);
        m._put("mid", 3);
        // Putting zeta again replaces its value with 4 but keeps its first position, so the keys
        // stay zeta, alpha, mid.
        m._put("zeta", 4);
        assertEquals(Arrays.asList("zeta", "alpha", "mid"), m._getkeys().getObject());
        assertEquals(4, m._get("zeta"));
        m._removeitem("alpha");
        assertEquals(Arrays.asList("zeta", "mid"), m._getkeys().getObject());
        assertTrue(m._containskey("mid"));
        assertEquals(2, m._getsize());
        m._clear();
        assertEquals(0, m._getsize());
    }
}
