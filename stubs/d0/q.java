// Stand-in for androidx.core.app.NotificationCompat.Style (R8 name d0.q); b is the style's text.
package d0;

import android.app.Notification;

public abstract class q {
    public CharSequence b;

    abstract Notification.Style build();
}
