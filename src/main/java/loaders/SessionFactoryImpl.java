/*
 * Holds a session store and a kind number, both final and set once in the constructor, with no
 * other members of its own.
 */
package loaders;

import app.loader.ResourceLoader;

/**
 * A loader over the store that its factory holds; kind tells which factory built it.
 */
public final class SessionFactoryImpl implements ResourceLoader {
    public final SessionStore store;
    public final int kind;

    public SessionFactoryImpl(SessionStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }
}
