/*
 * Defers a call with parser, Fl and BooleanRef to Fl.b when mode is 0, and to Fl.a for any other
 * mode.
 */
package app.xml.thunks

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseThunkC(val parser: XmlPullParser, val owner: Fl, val flag: Ref.BooleanRef, val mode: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0 -> Fl.b(parser, owner, flag)
            else -> Fl.a(parser, owner, flag)
        }
    }
}
