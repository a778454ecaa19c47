/*
 * Base type for listeners that are given the set of invalidated table names.
 */
package androidx.room;

public abstract class InvalidationObserver {
    public abstract void onInvalidated(java.util.Set<String> invalidationTables);
}
