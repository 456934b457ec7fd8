/*
 * Error callback that prints the error's stack trace and does nothing else.
 */
package app.vpn.ui;

public final class ErrorLogger implements o2.p_2.a_2 {
    @Override
    public final void a(o2.t_2 error) {
        error.printStackTrace();
    }
}
