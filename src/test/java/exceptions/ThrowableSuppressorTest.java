/*
 * Checks AdFormFactory.addSuppressed: the second throwable is attached as the only suppressed
 * entry of the first, and a null first argument is rejected.
 */
package exceptions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import app.ads.sdk.AdFormFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrowableSuppressorTest {
    @Test
    public void addSuppressedAttachesAndRejectsNull() {
        Throwable cause = new Exception("cause");
        Throwable other = new Exception("other");
        new AdFormFactory().addSuppressed(cause, other);
        assertArrayEquals(new Throwable[] {other}, cause.getSuppressed());
        try {
            // A null target must end in a NullPointerException; any other outcome reaches fail().
            new AdFormFactory().addSuppressed(null, other);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
