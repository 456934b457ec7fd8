// Stand-in for NotificationCompat.Action (R8 name d0.m_2): icon, title and intent of an action.
package d0;

import android.app.PendingIntent;

public class m_2 {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    public m_2(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
