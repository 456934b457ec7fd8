// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics: areEqual (d).
package a;

public final class e_2 {
    public static boolean d(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
