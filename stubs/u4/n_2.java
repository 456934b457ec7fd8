// Stand-in for Google Mobile Ads' RequestConfiguration (u4.n_2), built from test device ids.
package u4;

import java.util.List;

public class n_2 {
    /**
     * The ids are dropped; RequestConfiguration keeps them for getTestDeviceIds.
     */
    public n_2(List<String> testDeviceIds) {
    }
}
