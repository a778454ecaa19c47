// Stand-in for Glide's encoder interface in its obfuscated form, which app.dispatch.CallbackHandler
// implements: the one method it overrides (data written to a file).
package a9

import java.io.File

interface b_2<T> {
    fun f(data: T, file: File?, params: i_2?): Boolean
}
