// Stand-in for NotificationCompat.Builder (R8 name d0.p_2): the fields and setters the service uses;
// a() builds a framework Notification on the builder's channel.
package d0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class p_2 {
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private q style;
    private Bitmap largeIcon;
    // actions
    public final ArrayList<m_2> b = new ArrayList<>();
    // content intent
    public PendingIntent g;
    // the notification whose icon, flags and when are applied on build
    public final Notification v = new Notification();
    // color
    public int r;
    // colorized, colorized set, uses chronometer
    public boolean o;
    public boolean p;
    public boolean l;

    public p_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    // limitCharSequenceLength
    public static CharSequence b(CharSequence cs) {
        if (cs != null && cs.length() > 5120) {
            return cs.subSequence(0, 5120);
        }
        return cs;
    }

    // setContentText
    public p_2 d(CharSequence cs) {
        text = b(cs);
        return this;
    }

    // setContentTitle
    public p_2 e(CharSequence cs) {
        title = b(cs);
        return this;
    }

    // setFlag
    public void f(int mask, boolean value) {
        if (value) {
            v.flags |= mask;
        } else {
            v.flags &= ~mask;
        }
    }

    // setLargeIcon
    public p_2 g(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    // setStyle
    public p_2 i(q style) {
        this.style = style;
        return this;
    }

    // build
    public Notification a() {
        // Only these fields and the ongoing and only-alert-once bits of v.flags reach the
        // notification; other flags such as auto-cancel, and v's sound and defaults, are dropped,
        // whereas NotificationCompat carries them over.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(v.icon)
                .setWhen(v.when)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(g)
                .setLargeIcon(largeIcon)
                .setColor(r)
                .setUsesChronometer(l)
                .setOngoing((v.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((v.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        if (p) {
            builder.setColorized(o);
        }
        if (style != null) {
            builder.setStyle(style.build());
        }
        for (m_2 action : b) {
            builder.addAction(new Notification.Action.Builder(Icon.createWithResource(context, action.icon), action.title, action.intent).build());
        }
        return builder.build();
    }
}
