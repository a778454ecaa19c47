// Stand-in for appcompat's menu item in its obfuscated form, passed through app.callback2.DispatchAdapter; no members are stood in.
package o

open class n_2
