/*
 * The constructor decides which role an instance plays: target holds either the client or the
 * topic. Each callback casts target to the type it expects, so calling the other role's method
 * throws a ClassCastException.
 */
package handlers;

import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.messaging.TopicsSubscriber;

import launchers.ImageResultCallback;

import net.alrolin.openvpn.OpenVPNClient;

/**
 * Two callbacks under one name: made with the client, it takes the picked profile image; made
 * with a topic name, it subscribes to that push topic once the subscriber is ready.
 */
public final class CallbackGroup implements ActivityResultCallback, t6.SuccessContinuation {
    public final Object target;

    public CallbackGroup(OpenVPNClient client) {
        this.target = client;
    }

    public CallbackGroup(String topic) {
        this.target = topic;
    }

    @Override
    public final void onActivityResult(Object result) {
        OpenVPNClient client = (OpenVPNClient) target;
        // The profile image view is refreshed only when saveImage stored an image under
        // image_profile.
        if (ImageResultCallback.saveImage(client, result, "image_profile")) {
            client.updateProfileImage();
        }
    }

    @Override
    public final t6.x_2 then(Object subscriber) {
        return ((TopicsSubscriber) subscriber).subscribeToTopic((String) target);
    }
}
