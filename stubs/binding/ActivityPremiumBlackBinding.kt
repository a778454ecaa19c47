// Stand-in for the camera SDK's dual-surface processing node that MultiHandler (kind 1) serves:
// the consumer its outputs go to.
package binding

class ActivityPremiumBlackBinding(@JvmField val consumer: Any?)
