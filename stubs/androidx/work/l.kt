// Stand-in for WorkManager's internal job future (obfuscated): a is the settable future that i fills.
// Nothing in this project builds one; the real worker runs inside WorkManager.
package androidx.work

class l(@JvmField val a: Settable) {
    interface Settable {
        fun i(value: Any?): Boolean
    }
}
