/*
 * Single shared instance of a callback whose a() has an empty body.
 */
package app.vpn.ui;

public final class NoOpInitListener implements z4.c_2 {
    public static final NoOpInitListener INSTANCE = new NoOpInitListener();

    @Override
    public final void a() {
        // Nothing to do once initialization completes
    }
}
