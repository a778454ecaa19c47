// Stand-in for Volley's response in its obfuscated form, which app.dispatch2.SpeedRepository's
// response delivery hands on.
package n8

class t_2(@JvmField val result: Any?)
