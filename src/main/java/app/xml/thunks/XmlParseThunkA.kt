/*
 * Defers one of two Fl.a overloads until invoked, and the constructor used chooses which. Mode 0
 * holds an ArrayList in extra and an ObjectRef in state, while mode 1 holds BooleanRefs in both,
 * so invoke casts these Serializable fields back to match. The refs are mutable holders, so callee
 * writes are visible to their sharers.
 */
package app.xml.thunks

import com.inmobi.media.Fl
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

class XmlParseThunkA : () -> Any? {
    val mode: Int
    val parser: XmlPullParser
    val owner: Fl
    val list: ArrayList<*>
    val state: Serializable
    val extra: Serializable

    constructor(
        parser: XmlPullParser,
        owner: Fl,
        list: ArrayList<*>,
        state: Ref.ObjectRef<*>,
        extra: ArrayList<*>,
    ) {
        mode = 0
        this.parser = parser
        this.owner = owner
        this.list = list
        this.state = state
        this.extra = extra
    }

    constructor(
        parser: XmlPullParser,
        owner: Fl,
        extra: Ref.BooleanRef,
        state: Ref.BooleanRef,
        list: ArrayList<*>,
    ) {
        mode = 1
        this.parser = parser
        this.owner = owner
        this.extra = extra
        this.state = state
        this.list = list
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> Fl.a(parser, owner, list, state as Ref.ObjectRef<*>, extra as ArrayList<*>)
            else -> Fl.a(parser, owner, extra as Ref.BooleanRef, state as Ref.BooleanRef, list)
        }
    }
}
