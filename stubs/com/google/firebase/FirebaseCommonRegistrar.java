// Stand-in for the Firebase registrar's helper that makes a user-agent tag from an installer
// package name (see AppComponentHandler).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    // A tag holds no spaces or slashes, so each becomes an underscore.
    public static String a(String installer) {
        return installer.replace(' ', '_').replace('/', '_');
    }
}
