// Stand-in for the networking library's request error in its obfuscated form, which
// app.callback2.FamousMountainsCallback receives.
package r8

class a_2(message: String?) : Exception(message)
