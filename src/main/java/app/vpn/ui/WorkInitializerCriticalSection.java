/*
 * c casts target to p4.t_2, so any other type throws a ClassCastException. It passes each item of
 * initializer.b.x(), with the value 1, to initializer.c.a, and then returns null.
 */
package app.vpn.ui;

public final class WorkInitializerCriticalSection implements mb.a_2.c_2, r4.b_2.a_2 {
    public final Object target;

    public WorkInitializerCriticalSection(Object target) {
        this.target = target;
    }

    @Override
    public final Object c() {
        p4.t_2 initializer = (p4.t_2) this.target;
        for (j4.q context : initializer.b.x()) {
            initializer.c.a(context, 1);
        }
        return null;
    }
}
