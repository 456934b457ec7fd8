// Stand-in for Firebase Cloud Messaging's TopicsSubscriber. There is no FCM server here, so a topic
// subscription completes at once.
package com.google.firebase.messaging;

import t6.x_2;

public class TopicsSubscriber {
    public x_2 subscribeToTopic(String topic) {
        x_2 task = new x_2();
        // The topic is never checked, so any name, even null, succeeds here, whereas FCM rejects
        // malformed topic names.
        task.setResult(null);
        return task;
    }
}
