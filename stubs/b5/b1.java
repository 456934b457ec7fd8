// Stand-in for Google Mobile Ads' LiteSdkInfo binder base (b5.b1).
package b5;

import e6.et;

public abstract class b1 {
    public abstract et getAdapterCreator();

    public abstract x2_2 getLiteSdkVersion();
}
