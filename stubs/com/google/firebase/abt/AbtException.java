// Stand-in for Firebase A/B Testing's AbtException.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) { super(message); }
    public AbtException(String message, Throwable cause) { super(message, cause); }
}
