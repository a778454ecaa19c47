// Stand-in for a merged internal type of an SDK that app.callback2.DispatchAdapter's no-argument form holds; made with a size, no members are called.
package w3

class r_2(@JvmField val a: Int)
