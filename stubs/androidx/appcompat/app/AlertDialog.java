// Stand-in for androidx.appcompat.app.AlertDialog and its Builder: a framework AlertDialog built from
// AlertController.b_2 params; the Builder answers to both the R8 names (a..f) and the plain names.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.b_2 a;

        public Builder(Context context) {
            a = new AlertController.b_2(context);
        }

        // create
        public AlertDialog a() {
            AlertController.b_2 p = a;
            AlertDialog dialog = new AlertDialog(p.a);
            if (p.c != null) {
                dialog.setIcon(p.c);
            }
            if (p.d != null) {
                dialog.setTitle(p.d);
            }
            if (p.f != null) {
                dialog.setMessage(p.f);
            }
            if (p.t != null) {
                dialog.setView(p.t);
            }
            if (p.g != null) {
                dialog.setButton(BUTTON_POSITIVE, p.g, p.h);
            }
            if (p.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, p.i, p.j);
            }
            if (p.k != null) {
                dialog.setButton(BUTTON_NEUTRAL, p.k, p.l);
            }
            dialog.setCancelable(p.m);
            // This stub turns cancel-on-touch-outside on or off to match m, whereas the appcompat
            // Builder only turns it on, and only when the dialog is cancelable.
            dialog.setCanceledOnTouchOutside(p.m);
            return dialog;
        }

        // setNegativeButton
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            a.i = a.a.getText(textId);
            a.j = listener;
            return this;
        }

        // setPositiveButton
        public Builder c(int textId, DialogInterface.OnClickListener listener) {
            a.g = a.a.getText(textId);
            a.h = listener;
            return this;
        }

        // setTitle
        public Builder d(int titleId) {
            a.d = a.a.getText(titleId);
            return this;
        }

        // setView
        public Builder e(View view) {
            a.t = view;
            return this;
        }

        // show
        public AlertDialog f() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }

        public AlertDialog create() {
            return a();
        }

        public AlertDialog show() {
            return f();
        }

        public Builder setView(View view) {
            return e(view);
        }

        public Builder setTitle(int titleId) {
            return d(titleId);
        }

        public Builder setMessage(int messageId) {
            a.f = a.a.getText(messageId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            a.m = cancelable;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return c(textId, listener);
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return b(textId, listener);
        }
    }
}
