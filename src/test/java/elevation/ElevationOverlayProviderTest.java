/*
 * Checks that the elevation overlay blends the theme's surface colour at elevation 4 while keeping
 * its alpha, and leaves any other colour as it is. The mdpi qualifier fixes the screen density, so
 * the expected colours do not depend on the test device.
 */
package elevation;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import com.supershark.appvpn.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class ElevationOverlayProviderTest {
    @Test
    public void blendsSurfaceColourKeepingAlphaAndLeavesOthers() {
        ElevationOverlayProvider provider = new ElevationOverlayProvider(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.ThemeOverlay_ElevationOverlay));
        assertEquals(0xFFE7E7E7, provider.applyElevationOverlay(0xFFFFFFFF, 4f));
        // Only the RGB part is blended; the 0x80 alpha passes through unchanged.
        assertEquals(0x80E7E7E7, provider.applyElevationOverlay(0x80FFFFFF, 4f));
        // A colour other than the surface colour is returned exactly as given.
        assertEquals(0xFF123456, provider.applyElevationOverlay(0xFF123456, 4f));
    }
}
