package configcache

/** A cache of remote config values (fetched, activated or defaults). */
typealias ConfigCache = com.google.firebase.remoteconfig.internal.ConfigCacheClient

/** The values of one fetch, with its rollout metadata and time. */
typealias ConfigFetchResult = com.google.firebase.remoteconfig.internal.ConfigContainer
