// Stand-in for NotificationCompat.BigTextStyle (R8 name d0.o_2): the big text is q.b.
package d0;

import android.app.Notification;

public class o_2 extends q {
    @Override
    Notification.Style build() {
        return new Notification.BigTextStyle().bigText(b);
    }
}
