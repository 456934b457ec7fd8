// Stand-in for a Google Mobile Ads internal: the root ads component (e6.j70); c builds the component
// for a context, adapter creator (may be null) and client version.
package e6;

import android.content.Context;

public abstract class j70 {
    public static j70 c(Context context, et adapterCreator, int clientVersion) {
        return new k80(clientVersion);
    }

    public a90 p() {
        return new a90();
    }
}
