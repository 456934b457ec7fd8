// Stand-in for an obfuscated library's nested producer interface (mb.a_2.c_2), the same shape as
// r4.b_2.a_2.
package mb;

public interface a_2 {
    interface c_2 {
        Object c();
    }
}
