/*
 * Defers a call to one of two Fl.a overloads that take a parser, an Fl and two BooleanRefs, and
 * the constructor's parameter order picks the overload. The second constructor sets mode 0 and the
 * first sets mode 1, and invoke passes the fields in the same order as the constructor that set
 * the mode.
 */
package app.xml.thunks

import com.inmobi.media.Fl
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseThunkB : () -> Any? {
    val mode: Int
    val parser: XmlPullParser
    val owner: Fl
    val firstFlag: Ref.BooleanRef
    val secondFlag: Ref.BooleanRef

    constructor(
        parser: XmlPullParser,
        owner: Fl,
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
    ) {
        mode = 1
        this.parser = parser
        this.owner = owner
        this.firstFlag = firstFlag
        this.secondFlag = secondFlag
    }

    constructor(
        parser: XmlPullParser,
        firstFlag: Ref.BooleanRef,
        owner: Fl,
        secondFlag: Ref.BooleanRef,
    ) {
        mode = 0
        this.parser = parser
        this.firstFlag = firstFlag
        this.owner = owner
        this.secondFlag = secondFlag
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> Fl.a(parser, firstFlag, owner, secondFlag)
            else -> Fl.a(parser, owner, firstFlag, secondFlag)
        }
    }
}
