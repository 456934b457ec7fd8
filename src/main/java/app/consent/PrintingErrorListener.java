/*
 * Reports request errors only by printing their stack trace.
 */
package app.consent;

import o2.p_2;
import o2.t_2;

public final class PrintingErrorListener implements p_2.a_2 {
    @Override
    public final void a(t_2 error) {
        error.printStackTrace();
    }
}
