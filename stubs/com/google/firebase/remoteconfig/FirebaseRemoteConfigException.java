// Stand-in for Firebase Remote Config's base exception.
package com.google.firebase.remoteconfig;

/**
 * Extends Exception in this stub, unlike Firebase, where it extends FirebaseException.
 */
public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) { super(message); }
    public FirebaseRemoteConfigException(String message, Throwable cause) { super(message, cause); }
}
