/*
 * Packs a numbered action and two untyped operands into a no-argument function object, so the
 * action can be stored and run later. invoke switches on actionId, casts target and payload to the
 * types that branch expects and then performs the action. Most branches return Unit, but the
 * JSON-names branch returns a name-to-index map and the camera branch returns a Boolean. If the
 * caller pairs an actionId with operands of the wrong types, the failure is a ClassCastException
 * when invoke runs, not when the object is built.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.icu.util.Calendar
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.s5_2
import com.inmobi.media.sn_2
import com.inmobi.media.tn_2
import com.inmobi.media.zo_2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SetDateTimeActivity
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.Http2Connection_2 as Http2Connection
import okhttp3.internal.http2.Http2Stream
import app.ads.core.logTagged
import app.databinding.ThreeDBinding
import app.ads.bridge.CameraSessionConfig
import androidx.camera.core.impl.SurfaceConfig as StreamSpec
import app.ui.adapter.PlaceListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.database.schema.Clock2
import app.database.schema.ActivityTaskContinuation
import kotlinx.serialization.descriptors.SerialDescriptor as ElementDescriptor
import kotlinx.serialization.descriptors.SerialKind.ENUM as EnumKind
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.JsonNames as AlternativeNames
import app.jsonnames.NamingStrategies
import kotlinx.serialization.SerializationException as SerializationError
import app.callbacks.PlaceActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Deferred actions, selected by actionId and run on target and payload.
class DialogAction(val actionId: Int, val target: Any?, val payload: Any?) :
    () -> Any? {

    /**
     * Fixes actionId to 12, so invoke passes place to listener.onPlaceClick; the index argument is
     * accepted but not stored.
     */
    constructor(listener: PlaceActionListener, index: Int, place: StreetViewPlaces) : this(12, listener, place)

    override operator fun invoke(): Any? {
        return when (actionId) {

            // Uses the payload activity only for its runtime class: a new instance of that class
            // is launched from HomeActivity, and beforeStartActivity runs before startActivity.
            0 -> {
                val homeActivity = target as HomeActivity
                val targetActivity = payload as AppCompatActivity
                val intent = Intent(homeActivity, targetActivity.javaClass)
                homeActivity.beforeStartActivity()
                homeActivity.startActivity(intent)
                Unit
            }

            // The Boolean result of delete is ignored, so the preview activity finishes even when
            // the file is still there.
            1 -> {
                val file = target as File
                val activity = payload as PerviewImageActivity
                logTagged("BBB-1", "NativeTesting")
                file.delete()
                activity.finish()
                Unit
            }

            2 -> {
                val binding = target as ThreeDBinding
                val setDateTimeActivity = payload as SetDateTimeActivity
                // The pickers hold a 12-hour time, so hour 7, minute 5 and amPm picker value 1
                // give "7:05 PM".
                val hour = binding.hourPicker.value
                val minute = binding.minutePicker.value
                val amPm = if (binding.amPmPicker.value == 0) "AM" else "PM"
                val selectedTime = "$hour:${String.format("%02d", minute)} $amPm"
                SetDateTimeActivity.timeText = selectedTime

                // Converts to 24-hour time for HOUR_OF_DAY: 12 AM becomes 0, 12 PM stays 12 and
                // any other PM hour adds 12, so 7 PM gives 19.
                val formattedHour = if (amPm == "AM") {
                    if (hour == 12) 0 else hour
                } else {
                    if (hour == 12) 12 else hour + 12
                }

                val calendar = setDateTimeActivity.calendar
                calendar.set(Calendar.HOUR_OF_DAY, formattedHour)
                calendar.set(Calendar.MINUTE, minute)
                // Zeroes seconds and milliseconds so the stored instant holds only the chosen hour
                // and minute.
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                // Formats with the controller's date-time pattern, so lastSelection can hold more
                // than the plain time string stored in timeText.
                val timeFormat = SimpleDateFormat(setDateTimeActivity.adController.getDateTimePattern(), Locale.getDefault())
                SetDateTimeActivity.lastSelection = timeFormat.format(calendar.time)
                Toast.makeText(
                    setDateTimeActivity,
                    setDateTimeActivity.getString(R.string.msg_selected, SetDateTimeActivity.lastSelection),
                    Toast.LENGTH_SHORT
                ).show()
                setDateTimeActivity.finish()
                Unit
            }

            // Builds a map from each alternative JSON name to the index of the element that
            // declares it, and rejects any name claimed twice.
            3 -> {
                val descriptor = target as ElementDescriptor
                val format = payload as JsonFormat
                val nameConflicts = LinkedHashMap<String, Int>()
                NamingStrategies.resolve(descriptor, format)
                for (i in 0 until descriptor.elementsCount) {
                    // An element counts only if it has exactly one JsonNames annotation;
                    // singleOrNull yields null for none or for several, and such elements are
                    // skipped.
                    val names = descriptor.getElementAnnotations(i).filterIsInstance<AlternativeNames>().singleOrNull()
                        ?.names
                        ?: continue
                    for (name in names) {
                        val itemType = if (descriptor.kind == EnumKind) "enum value" else "property"
                        // Any repeated name throws, even one repeated within a single element's
                        // own list. For example, if element 0 declares "a" and element 2 also
                        // declares "a", the message names both elements.
                        if (name in nameConflicts) {
                            throw SerializationError(
                                "The suggested name '$name' for $itemType ${descriptor.getElementName(i)} is already one of the names for $itemType ${
                                    descriptor.getElementName(
                                        nameConflicts.getValue(
                                            name
                                        )
                                    )
                                } in $descriptor"
                            )
                        }
                        nameConflicts[name] = i
                    }
                }
                // Returns a shared empty map rather than the empty LinkedHashMap when no
                // alternative names were found.
                if (nameConflicts.isEmpty()) emptyMap<String, Int>() else nameConflicts
            }

            // Finds the Clock2 at the holder's current position and launches a continuation on the
            // IO dispatcher, with the CountriesActivity callback.
            4 -> {
                val adapter = target as PlaceListAdapter
                val holder = payload as RecyclerView.ViewHolder
                // Any failure here is printed and swallowed, so the click does nothing. Examples
                // are a failed cast, or a detached holder whose position is NO_POSITION (-1).
                try {
                    val clock2 = (adapter.items as List<*>)[holder.adapterPosition] as Clock2
                    val callback = adapter.callback as CountriesActivity
                    CoroutineScope(Dispatchers.IO).launch(
                        block = ActivityTaskContinuation(callback, clock2, null, 27)
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                Unit
            }

            // Each of branches 5 to 11 only forwards its two cast operands to a library helper and
            // returns that helper's result.
            5 -> InMobiBanner.a(target as InMobiBanner, payload as ByteArray)
            6 -> Http2Connection.ReaderRunnable.d(target as Http2Connection, payload as Http2Stream)
            7 -> Http2Connection.ReaderRunnable.a(target as Http2Connection, payload as Ref.ObjectRef<*>)
            8 -> Ao.a(target as View, payload as zo_2)
            9 -> com.inmobi.media.c_2.a(target as com.inmobi.media.c_2, payload as s5_2)
            10 -> com.inmobi.media.q_2.a(target as Context, payload as com.inmobi.media.k)
            11 -> tn_2.a(target as View, payload as sn_2)

            12 -> {
                (target as PlaceActionListener).onPlaceClick(payload as StreetViewPlaces)
                Unit
            }

            // Opens FindPinLocationActivity at the pin's coordinates, with findLocation sent as an
            // empty string. The cast throws if adapter.context is not an Activity.
            13 -> {
                val adapter = target as PlaceListAdapter
                val location = payload as PinLocation
                val intent = Intent(adapter.context as Activity, FindPinLocationActivity::class.java)
                intent.putExtra("findLocation", "")
                intent.putExtra("latitude", location.lat)
                intent.putExtra("longitude", location.lng)
                (adapter.context as Activity).startActivity(intent)
                Unit
            }

            else -> {
                // Stays false below API 33, and also when the camera reports a null or empty
                // use-case list.
                val sessionConfig = target as CameraSessionConfig
                val surfaceConfigs = payload as List<*>
                val characteristics = sessionConfig.characteristics
                var supported = false
                if (Build.VERSION.SDK_INT >= 33) {
                    val useCases =
                        characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                    if (useCases != null && useCases.size != 0) {
                        // Copies the use cases into a set so that each surface lookup is
                        // constant-time. An empty surface list passes all and yields true.
                        val useCaseSet = HashSet<Long>()
                        for (useCase in useCases) {
                            useCaseSet.add(useCase)
                        }
                        // Supported only when every surface's stream use case is available
                        supported = surfaceConfigs.all { useCaseSet.contains((it as StreamSpec).streamUseCase.value) }
                    }
                }
                supported
            }
        }
    }
}
