// Stand-in for a class of Firebase Cloud Messaging, which no registry serves: no push service runs here, so no push token can be fetched.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    public static Object k;

    public String a() throws java.io.IOException {
        throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
    }
}
