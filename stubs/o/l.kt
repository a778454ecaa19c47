// Stand-in for appcompat's menu builder in its obfuscated form, passed through app.callback2.DispatchAdapter; no members are stood in.
package o

open class l
