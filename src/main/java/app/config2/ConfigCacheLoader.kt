/*
 * Loads a missing cache entry for an app id. It checks that the id is non-empty and reads the
 * stored record from the database; a missing record returns null. Otherwise it logs the miss,
 * passes the record's second value as bytes to K, and hands the result to J. It then looks the id
 * up in a copy of the owner's cache.
 */
package app.config2

import cache.KeyedCache
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.measurement.zzc
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzpg

class ConfigCacheLoader(val appMeasurement: zzht) : KeyedCache(20) {
    override fun loadMissingConfig(key: Any?): zzc? {
        val appMeasurement = this.appMeasurement
        val appId = key as String?
        Preconditions.checkNotEmpty(appId)
        appMeasurement.C()
        Preconditions.checkNotEmpty(appId)
        val database = appMeasurement.c.c
        zzpg.T(database)
        // A missing record returns null before anything is logged, parsed or stored, so a database
        // miss leaves the cache untouched.
        val record = database.loadConfigRecord(appId) ?: return null
        val logger: zzgu = (appMeasurement.b as zzic).f
        zzic.l(logger)
        val debugLog = logger.o
        debugLog.b("Populate EES config from database on cache miss. appId", appId)
        val config = appMeasurement.K(appId, record.second as ByteArray?)
        appMeasurement.J(appId, config)
        val cache = appMeasurement.k
        // Copy the cached entries under the cache lock before the lookup.
        val linkedHashMap = synchronized(cache.lock) {
            val snapshot = LinkedHashMap<Any?, Any?>(cache.store.map.entries.size)
            for ((mapKey, value) in cache.store.map.entries) {
                snapshot.put(mapKey, value)
            }
            snapshot
        }
        // The result is whatever the cache holds under this id after J ran, or null if it holds
        // nothing there.
        return linkedHashMap.get(appId) as zzc?
    }
}
