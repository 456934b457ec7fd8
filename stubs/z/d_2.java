// Stand-in for an R8-merged Google helper (z.d_2): b0 is a not-null precondition.
package z;

import java.util.Objects;

public class d_2 {
    public static Object b0(Object value) {
        return Objects.requireNonNull(value);
    }
}
