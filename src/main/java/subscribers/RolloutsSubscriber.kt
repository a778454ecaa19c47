/*
 * Local name for Firebase's rollouts state subscriber interface.
 */
package subscribers

typealias RolloutsSubscriber = com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
