// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: j is the task giving the topics subscriber,
// complete from the start.
package com.google.firebase.messaging;

import t6.x_2;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    public final x_2 j = new x_2();

    private FirebaseMessaging() {
        j.setResult(new TopicsSubscriber());
    }

    /**
     * Needs no Firebase app setup here, unlike FirebaseMessaging.getInstance, which throws until
     * the default app is initialized.
     */
    public static FirebaseMessaging getInstance() {
        return instance;
    }
}
