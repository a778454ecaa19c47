// Stand-in for a Glide model loader in its obfuscated form, as app.callback2.FamousMountainsCallback
// builds it over the delegate it hands on to.
package h9

import g9.t_2

class a_2(@JvmField val delegate: Any?) : t_2
