// Stand-in for appcompat's action menu presenter in its obfuscated form, as
// app.dispatch2.SpeedRepository's menu callbacks read it: c is its menu, e its callback.
package p

import o.l
import o.w_2

class k(@JvmField val c: l?, @JvmField var e: w_2?)
