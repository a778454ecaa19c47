// Stand-in for an SDK's value holder in its obfuscated form, whose value (a)
// app.dispatch2.SpeedRepository provides through zza().
package c4

class p1_2(@JvmField val a: Any?)
