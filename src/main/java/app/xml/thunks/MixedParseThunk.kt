/*
 * Defers one of two calls until invoked. The first constructor captures a pull parser, a
 * BooleanRef, an Fl, two ObjectRefs and a list for Fl.a, and the second captures a
 * CameraSessionConfig with the arguments for its resolve. The constructor sets mode, and invoke
 * uses it to cast the generic fields back and pass them on. The refs are mutable holders, so
 * whatever the callee writes into them is visible to whoever shares them.
 */
package app.xml.thunks

import com.inmobi.media.Fl
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import app.ads.bridge.CameraSessionConfig
import app.ads.bridge.ScopeArgs

class MixedParseThunk : () -> Any? {
    val mode: Int
    val first: Any
    val second: Any
    val third: Any
    val fourth: Serializable
    val fifth: Serializable
    val list: ArrayList<*>

    constructor(
        first: XmlPullParser,
        second: Ref.BooleanRef,
        third: Fl,
        fourth: Ref.ObjectRef<*>,
        fifth: Ref.ObjectRef<*>,
        list: ArrayList<*>,
    ) {
        mode = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.list = list
    }

    constructor(
        first: CameraSessionConfig,
        second: ScopeArgs,
        third: List<*>,
        fourth: HashMap<*, *>,
        list: ArrayList<*>,
        fifth: ArrayList<*>,
    ) {
        mode = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        // Here list comes before fifth, as in the constructor's parameters, and invoke passes them
        // to resolve in that same order.
        this.list = list
        this.fifth = fifth
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> Fl.a(
                first as XmlPullParser,
                second as Ref.BooleanRef,
                third as Fl,
                fourth as Ref.ObjectRef<*>,
                fifth as Ref.ObjectRef<*>,
                list,
            )
            else -> (first as CameraSessionConfig).resolve(
                second as ScopeArgs,
                third as List<*>,
                fourth as HashMap<*, *>,
                list,
                fifth as ArrayList<*>,
            )
        }
    }
}
