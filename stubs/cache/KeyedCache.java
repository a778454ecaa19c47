// Stand-in for androidx.collection's LruCache as the measurement service's config cache
// (app.config2.ConfigCacheLoader) extends it: its lock and entry map, which the served library
// keeps private, are read directly, and loadMissingConfig stands for create, which fills a missed key.
package cache;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class KeyedCache {
    /** The entries, least recently used first. */
    public static final class Store {
        public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(0, 0.75f, true);
    }

    public final int maxSize;
    public final Object lock = new Object();
    public final Store store = new Store();

    public KeyedCache(int maxSize) {
        this.maxSize = maxSize;
    }

    /** The value for a key that is not cached, or null for none. */
    public Object loadMissingConfig(Object key) {
        return null;
    }

    public Object get(Object key) {
        synchronized (lock) {
            Object value = store.map.get(key);
            if (value != null) return value;
        }
        Object created = loadMissingConfig(key);
        // This stub overwrites a value put by another thread while the value was being created;
        // LruCache keeps and returns that value instead.
        if (created != null) put(key, created);
        return created;
    }

    public void put(Object key, Object value) {
        synchronized (lock) {
            store.map.put(key, value);
            Iterator<Object> keys = store.map.keySet().iterator();
            while (store.map.size() > maxSize && keys.hasNext()) {
                keys.next();
                keys.remove();
            }
        }
    }
}
