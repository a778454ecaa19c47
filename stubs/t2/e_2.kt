// Stand-in for androidx.core's content info wrapper in its obfuscated form, which
// app.dispatch2.SpeedRepository implements over a platform ContentInfo.
package t2

import android.content.ClipData
import android.view.ContentInfo

interface e_2 {
    fun f(): ContentInfo
    fun g(): ClipData
    fun getSource(): Int
    fun k(): Int
}
