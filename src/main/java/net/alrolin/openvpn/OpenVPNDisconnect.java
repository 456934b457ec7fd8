/*
 * Activity that calls the inherited disconnect when created and then finishes at once.
 */
package net.alrolin.openvpn;

import android.os.Bundle;

public class OpenVPNDisconnect extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disconnect();

        finish();
    }
}
