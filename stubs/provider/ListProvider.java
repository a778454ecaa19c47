// Stand-in for a dependency-injection library internal (Firebase components' lazy set, not served)
// that androidx.room.k1_2 kind 4 adds to: the values of a set, and the providers queued until it is
// first read.
package provider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Provider;

public class ListProvider {
    public Set<Object> values;
    public final Set<Provider<?>> pending = ConcurrentHashMap.newKeySet();
}
