// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams (R8 name b_2), the
// fields an AlertDialog.Builder fills.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class AlertController {

    /**
     * Holds only a few of the real parameter fields; list items, adapters, view spacing and the
     * other dialog options have no slot here.
     */
    public static class b_2 {
        public final Context a;
        public Drawable c;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;
        public View t;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
