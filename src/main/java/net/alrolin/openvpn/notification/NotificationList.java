/*
 * Shows the service's log messages in a scrolling text view. After binding, onConnectionRefresh
 * replays service.logQueue through apply, and the service calls apply for each later line.
 */
package net.alrolin.openvpn.notification;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.supershark.appvpn.R;

import net.alrolin.openvpn.BaseActivity;

import profile.LogLine;

/**
 * The VPN's messages, oldest first: the ones the service kept, then each new one as it comes.
 */
public class NotificationList extends BaseActivity {
    public TextView messagesView;
    /**
     * True while the placeholder text is showing; the first applied line clears it.
     */
    public boolean empty = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        messagesView = new TextView(this);
        messagesView.setPadding(32, 32, 32, 32);
        messagesView.setText(R.string.no_data);
        scrollView.addView(messagesView);
        setContentView(scrollView);
        doBindService();
    }

    @Override
    public void onConnectionRefresh() {
        // Reset on every rebind so the replay replaces the earlier text instead of repeating it;
        // with an empty queue the current text stays.
        empty = true;
        for (LogLine message : service.logQueue) {
            apply(message);
        }
    }

    @Override
    public void apply(LogLine message) {
        if (empty) {
            messagesView.setText("");
            empty = false;
        }
        messagesView.append(message.value);
    }

    @Override
    public void onDestroy() {
        doUnbindService();
        super.onDestroy();
    }
}
