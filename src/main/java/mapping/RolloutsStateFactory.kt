/*
 * Shorter local name for Firebase remote config's internal rollouts state factory.
 */
package mapping

typealias RolloutsStateFactory = com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateFactory
