// Stand-in for Google Mobile Ads' flag registry (b5.r_2): d is the registry, c reads a flag's value.
package b5;

import e6.mj;

public class r_2 {
    public static final r_2 d = new r_2();
    public final Reader c = new Reader();

    public static class Reader {
        public Object a(mj flag) {
            return flag.value;
        }
    }
}
