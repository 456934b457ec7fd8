// Stand-in for kotlin.jvm.functions.Function1 (R8 name ma.l_2): invoke as k.
package ma;

public interface l_2 {
    Object k(Object obj);
}
