/*
 * Empty marker type that can serve as a key for an element in a coroutine context.
 */
package androidx.room;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineKeyMarker implements CoroutineContext.Key {
    public CoroutineKeyMarker() {
    }
}
