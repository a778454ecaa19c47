// Stand-in for an SDK's obfuscated module in the form app.callback2.DispatchAdapter's provider reads: e is the value it provides.
package s7

class j_2(@JvmField val e: Any?)
