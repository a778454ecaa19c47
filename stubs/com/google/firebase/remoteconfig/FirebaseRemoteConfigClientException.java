// Stand-in for Firebase Remote Config's client-side exception.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) { super(message); }
    public FirebaseRemoteConfigClientException(String message, Throwable cause) { super(message, cause); }
}
