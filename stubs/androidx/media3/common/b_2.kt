// Stand-in for a media format of the media player library in its obfuscated form (the player is not
// in this build): its label (b), language tag (d) and role flags (f).
package androidx.media3.common

class b_2(@JvmField val b: String?, @JvmField val d: String?, @JvmField val f: Int)
