/*
 * A single shared listener that writes one debug line when the topic subscription task completes,
 * without looking at the task's result; callers pass INSTANCE.
 */
package tasks;

import android.util.Log;

/**
 * Logs the end of the push topic subscription.
 */
public final class TopicCompleteListener implements t6.OnCompleteListener {
    public static final TopicCompleteListener INSTANCE = new TopicCompleteListener();

    @Override
    public final void onComplete(t6.x_2 task) {
        Log.d("OpenVPNClient", "topic subscription complete");
    }
}
