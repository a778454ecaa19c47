package storage

/** One set of remote config values with its experiments and rollouts. */
typealias ConfigContainer = com.google.firebase.remoteconfig.internal.ConfigContainer
