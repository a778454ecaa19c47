// Stand-in for Firebase's component container lookup as app.support.ExecutorFactory's copies of
// Firebase's executor factories make it on the container they are handed (typed AdItemBinding,
// as components.ComponentCreator declares it). Firebase is not rebuilt here: the container holds
// no components, so, as Firebase's own container does for a missing one, the lookup gives null.
package app.support

import app.ads.bridge.AdItemBinding
import components.QualifiedKey

fun AdItemBinding.get(key: QualifiedKey<*>): Any? = null
