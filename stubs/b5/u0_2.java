// Stand-in for Google Mobile Ads' client-API binder base (b5.u0_2): the factory methods ClientApi implements.
package b5;

import c6.a_2;

import e6.et;
import e6.ew;
import e6.om;
import e6.xv;
import e6.y00;
import e6.yy;

public abstract class u0_2 {
    public abstract l0_2 T1(a_2 contextWrapper, d4_2 adSize, String adUnitId, int clientVersion);

    public abstract l0_2 H0(a_2 contextWrapper, d4_2 adSize, String adUnitId, et adapterCreator, int clientVersion);

    public abstract l0_2 y2(a_2 contextWrapper, d4_2 adSize, String adUnitId, et adapterCreator, int clientVersion);

    public abstract l0_2 C3(a_2 contextWrapper, d4_2 adSize, String adUnitId, et adapterCreator, int clientVersion);

    public abstract ew u0(a_2 activityWrapper);

    public abstract y00 p2(a_2 contextWrapper, et adapterCreator, int clientVersion);

    public abstract xv I2(a_2 contextWrapper, et adapterCreator, int clientVersion);

    public abstract g0_2 d2(a_2 contextWrapper, String adUnitId, et adapterCreator);

    public abstract f1_2 i0(a_2 contextWrapper, int clientVersion);

    public abstract w1_2 P3(a_2 contextWrapper, et adapterCreator, int clientVersion);

    public abstract yy e3(a_2 contextWrapper, String adUnitId, et adapterCreator, int clientVersion);

    public abstract om S2(a_2 layoutWrapper, a_2 overlayLayoutWrapper);
}
