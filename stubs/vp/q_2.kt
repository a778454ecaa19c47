// Stand-in for kotlinx.coroutines' main dispatcher holder in its obfuscated form: the real Dispatchers.Main.
package vp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object q_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
