/*
 * Supplies a session handle on request through a single getter.
 */
package androidx.room;

public interface SessionProvider {
    v6.SessionHandle getSession();
}
