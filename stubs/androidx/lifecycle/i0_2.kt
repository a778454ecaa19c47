// Stand-in for androidx.lifecycle's Observer in its obfuscated form, as com.google.firebase.messaging.f_2
// kind 25 names it: the real Observer of any value.
package androidx.lifecycle

typealias i0_2 = Observer<Any?>
