// Stand-in for a dependency-injection library internal (Firebase components' optional provider,
// not served) that androidx.room.k1_2 kind 3 fills: a provider whose value comes later, and the
// handler that waits for it.
package provider;

import javax.inject.Provider;

public class DeferredProvider {
    public static final Provider<Object> EMPTY = () -> null;

    public Provider<?> delegate = EMPTY;
    /**
     * Null here; the library's empty() uses a no-op.
     */
    public DeferredHandler handler;

    public interface DeferredHandler {
        void handle(Provider<?> provider);
    }
}
