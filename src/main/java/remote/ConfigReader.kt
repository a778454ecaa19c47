/*
 * Local names for Firebase remote config and the exception its operations raise.
 */
package remote

/** The remote config service, under the name the app's activation steps use. */
typealias ConfigReader = com.google.firebase.remoteconfig.FirebaseRemoteConfig

typealias ConfigException = com.google.firebase.remoteconfig.FirebaseRemoteConfigException
