/*
 * Implements one Function1 whose behaviour is fixed by the integer caseId given at construction,
 * with explicit branches for 0 through 28 and a fallback branch for everything else. Each call
 * casts receiver and input to the types its branch expects. Most branches hand both values to a
 * call on the receiver's type. The others hide an activity's ad layout on a false input, install a
 * rebuilt list adapter, format self-referencing collections and map entries, test membership, or
 * reject the first null. A receiver or input of the wrong type throws ClassCastException when
 * invoke runs, not when the object is built.
 */
package app.dispatch4

import androidx.room.m_2

import okio.Path as FilePath
import okio.ForwardingFileSystem as PathForwarder
import app.state.ValueHolder
import app.ui.adapter.PlaceListAdapter

import com.inmobi.media.Bh
import com.inmobi.media.Df
import com.inmobi.media.I2
import com.inmobi.media.La
import com.inmobi.media.Ne
import com.inmobi.media.Q5
import com.inmobi.media.V5
import com.inmobi.media.W
import com.inmobi.media.Z
import com.inmobi.media.a2_2
import com.inmobi.media.a6_2
import com.inmobi.media.ce
import com.inmobi.media.ci_2
import com.inmobi.media.ff_2
import com.inmobi.media.fk_2
import com.inmobi.media.hb_2
import com.inmobi.media.ib
import com.inmobi.media.ja_2
import com.inmobi.media.m4_2
import com.inmobi.media.r5_2
import com.inmobi.media.r7_2
import com.inmobi.media.te_2
import com.inmobi.media.va_2
import com.inmobi.media.xc_2
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity

import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import okhttp3.internal.cache.DiskLruCache_2 as DiskLruCache

import org.json.JSONObject

/** Shared one-argument function whose behaviour is chosen by [caseId]. */
class DispatchFunction(
    val receiver: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Only the branch for caseId runs. Side-effect branches return Unit, and the rest return
     * whatever their final expression yields, such as a String, a Boolean or the callee's result.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            0 -> {
                val activity = receiver as CountriesActivity
                val results = input as ArrayList<Nothing>
                // Results are appended rather than replacing the list, so repeated calls grow
                // allClocks. The adapter is created after addAll and wraps the whole list, so it
                // shows every item gathered so far.
                activity.allClocks.addAll(results)
                activity.adapterMain = PlaceListAdapter(
                    activity, activity.allClocks, activity
                )
                // The new adapter replaces any previous one on the recycler view, so a stale
                // adapter is never left attached.
                activity.recyclerView.adapter = activity.adapterMain
                Unit
            }
            1 -> {
                val activity = receiver as BeachesActivity
                // The input must be a non-null Boolean, because a null input throws on the cast.
                // Only false hides the layout, and true leaves it as it is.
                if (!(input as Boolean)) {
                    activity.hideAdLayout()
                }
                Unit
            }
            2 -> {
                val self = receiver as AbstractCollection<*>
                val element = input
                // Comparing by identity stops a collection that contains itself from recursing
                // forever while building its text. A null element yields "null".
                if (element === self) "(this Collection)" else element.toString()
            }
            3 -> {
                val map = receiver as AbstractMap<*, *>
                val entry = input as Map.Entry<*, *>
                val key = entry.key
                // Key and value are checked separately, so an entry with key "k" whose value is
                // the map itself renders as "k=(this Map)".
                val value = entry.value
                ((if (key === map) "(this Map)" else key.toString()) +
                        '=') + (if (value === map) "(this Map)" else value.toString())
            }
            4 -> {
                val holder = receiver as ValueHolder
                val res = input
                // Whatever accept returns is dropped, and this branch always yields Unit.
                holder.accept(res)
                Unit
            }
            5 -> {
                val activity = receiver as CafesActivity
                if (!(input as Boolean)) {
                    activity.hideAdLayout()
                }
                Unit
            }
            6 -> {
                val process = receiver as PathForwarder
                val p = input as FilePath
                // Passes the fixed name "listRecursively" alongside the path and returns whatever
                // onPathResult gives back.
                process.onPathResult(p, "listRecursively")
            }
            7 -> {
                val activity = receiver as CitiesActivity
                if (!(input as Boolean)) {
                    activity.hideAdLayout()
                }
                Unit
            }
            8 -> {
                val activity = receiver as MireZoActivity
                if (!(input as Boolean)) {
                    activity.hideAdLayout()
                }
                Unit
            }
            9 -> {
                val cache = receiver as DiskLruCache
                val e = input as IOException
                DiskLruCache.b(cache, e)
            }
            10 -> {
                val call = receiver as m_2
                call.invoke()
            }
            11 -> {
                val ref = receiver as Ref.BooleanRef
                // The flag flips on the first null, so that call returns false and every later
                // call returns true. For example, the inputs a, null, null give true, false, true.
                if (!ref.element && input == null) {
                    ref.element = true
                    false
                } else true
            }
            12 -> {
                val collection = receiver as Collection<Any?>
                val e = input
                // Membership follows the receiver's own contains, so the equality rules are that
                // collection's rules.
                collection.contains(e)
            }
            13 -> {
                val activity = receiver as NewsActivity
                if (!(input as Boolean)) {
                    activity.hideAdLayout()
                }
                Unit
            }
            14 -> {
                val set = receiver as Set<m4_2>
                val observer = input as m4_2
                Bh.a(set, observer)
            }
            15 -> {
                val dispatcher = receiver as La
                val e = input as I2
                La.a(dispatcher, e)
            }
            16 -> {
                val dispatcher = receiver as Q5
                val frame = input as JSONObject
                Q5.a(dispatcher, frame)
            }
            17 -> {
                val dispatcher = receiver as V5
                val frame = input as JSONObject
                V5.a(dispatcher, frame)
            }
            18 -> {
                val dispatcher = receiver as Z
                val e = input as W
                Z.a(dispatcher, e)
            }
            19 -> {
                val dispatcher = receiver as a2_2
                val e = input as a6_2
                a2_2.a(dispatcher, e)
            }
            20 -> {
                val dispatcher = receiver as te_2
                val frame = input as Short
                // The receiver is cast to te_2 but handed to ce.a, and the Short input is passed
                // through unchanged.
                ce.a(dispatcher, frame)
            }
            21 -> {
                val frame = input as Boolean
                ci_2.a(receiver as ci_2, frame)
            }
            22 -> {
                val pool = receiver as ff_2
                val throwable = input as Throwable
                ff_2.a(pool, throwable)
            }
            23 -> {
                val dispatcher = receiver as fk_2
                val e = input as I2
                fk_2.a(dispatcher, e)
            }
            24 -> hb_2.a(
                receiver as ib,
                input as W
            )

            25 -> {
                val dispatcher = receiver as ja_2
                val e = input as a6_2
                ja_2.a(dispatcher, e)
            }
            26 -> r5_2.a(
                receiver as r5_2,
                input as Throwable
            )

            27 -> {
                val dispatcher = receiver as Df
                val e = input as ci_2
                r7_2.a(dispatcher, e)
            }
            28 -> {
                val frame = input as Ne
                va_2.a(receiver as va_2, frame)
            }
            else -> {
                // Every caseId not matched above reaches this branch, including negatives and
                // values above 28, with the receiver cast to IntArray.
                xc_2.a(
                    receiver as IntArray,
                    input as I2
                )
            }
        }
    }
}
