// Stand-in for a class of Firebase Cloud Messaging, which no registry serves: no push service runs here, so its token request fails as with no push service.
package com.google.firebase.messaging;

public final class n_2 {
    public Object m() throws java.io.IOException {
        throw new java.io.IOException("SERVICE_NOT_AVAILABLE");
    }
}
