/*
 * Checks that IntSource's FALLBACK is a PlatformRandomSource, and that ten draws from DEFAULT give
 * at least two different values.
 */
package random;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platformrandom.PlatformRandomSource;

@RunWith(RobolectricTestRunner.class)
public class IntSourceTest {
    @Test
    public void defaultYieldsIntsThroughPlatformSource() {
        assertTrue(IntSource.FALLBACK instanceof PlatformRandomSource);
        Set<Integer> values = new HashSet<>();
        for (int i = 0; i < 10; i++) values.add(IntSource.DEFAULT.nextInt());
        assertTrue(values.size() > 1);
    }
}
