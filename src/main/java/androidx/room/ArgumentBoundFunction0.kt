/*
 * Bundles three untyped arguments with an opcode so that a fixed call can run later as a
 * no-argument function. invoke picks a branch by opcode, casts each argument to the type that
 * branch needs, and then either does the work itself or forwards to one static helper. Opcode 0
 * opens a database connection and refuses to re-enter, opcode 1 handles the save button of a
 * location bottom sheet, and every other opcode only forwards its arguments. If an opcode is
 * paired with arguments of the wrong types, the failure is a ClassCastException when invoke runs,
 * not when the object is built.
 */
package androidx.room

import android.content.SharedPreferences
import android.util.Log
import android.widget.EditText
import androidx.room.BaseRoomConnectionManager_2 as g0_2
import androidx.room.RoomDatabase.JournalMode as k0
import com.inmobi.media.Eg
import com.inmobi.media.Fl
import com.inmobi.media.M0
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.a
import okhttp3.internal.connection.ConnectPlan
import org.xmlpull.v1.XmlPullParser
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet

class ArgumentBoundFunction0 (val param1 : Any?, val param2 : Any?, val param3 : Any?, val opcode: Int)
    : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every opcode other than 0 to 5, negative ones included, falls to the else branch.
        return when(opcode) {
            0 -> {
                this.param1 as g0_2
                this.param2 as app.databinding2.AudioSinkHandler
                this.param3 as String
                // param1.b is true only while an earlier invoke on the same g0_2 is still inside
                // g0_2.a, so finding it set here means that call led back into this one.
                if (this.param1.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                } else {
                    // A failure to open throws before any flag is set.
                    val db = (this.param2.driver as androidx.sqlite.SQLiteDriver).open(this.param3)
                    if (this.param1.a) {
                        // With write-ahead logging the statement sets synchronous to NORMAL, and
                        // every other journal mode gets FULL.
                        if (this.param1.c.g === k0.WRITE_AHEAD_LOGGING) {
                            com.bumptech.glide.d_2.f("PRAGMA synchronous = NORMAL", db)
                        } else {
                            com.bumptech.glide.d_2.f("PRAGMA synchronous = FULL", db)
                        }
                        g0_2.b(db)
                        this.param1.d.onOpen(db)
                    } else {
                        // The finally block clears the flag even when g0_2.a throws, so one failed
                        // open does not make every later open report recursion.
                        try {
                            this.param1.b = true
                            g0_2.a(this.param1, db)
                        } finally {
                            this.param1.b = false
                        }
                    }
                    db
                }
            }
            1 -> {
                this.param1 as FindPinLocationActivity
                this.param2 as ActionSheet
                this.param3 as app.bindings.btnSaveLocation
                FindPinLocationActivity.lastQuery
                this.param1.logCustomEvent("save_click")
                val editText = this.param3.editTextLocName as EditText
                // findLocation chooses what happens: the two fixed values save the current pin,
                // customlocation records only the place name, and any other value searches for the
                // typed text.
                if (this.param1.findLocation == "homeLocation") {
                    val prefs = this.param1.sharedPreferences
                    val editor = (prefs.sharedPreferences as SharedPreferences).edit()
                    // The !! throws if the coordinate is null. Latitude and longitude go through
                    // separate editors, so a null longitude throws after the latitude has already
                    // been applied and saved on its own.
                    editor.putFloat(prefs.homeLatKey as String, this.param1.startLatitude!!)
                    editor.apply()
                    val prefs2 = this.param1.sharedPreferences
                    val editor2 = (prefs2.sharedPreferences as SharedPreferences).edit()
                    editor2.putFloat(prefs2.homeLngKey as String, this.param1.startLongitude!!)
                    editor2.apply()
                    this.param2.dismiss()
                    this.param1.finish()
                } else if (this.param1.findLocation == "officeLocation"){
                    val prefs = this.param1.sharedPreferences
                    val editor = (prefs.sharedPreferences as SharedPreferences).edit()
                    editor.putFloat(prefs.workLatKey as String, this.param1.startLatitude!!)
                    editor.apply()
                    val prefs2 = this.param1.sharedPreferences
                    val editor2 = (prefs2.sharedPreferences as SharedPreferences).edit()
                    editor2.putFloat(prefs2.workLngKey as String, this.param1.startLongitude!!)
                    editor2.apply()
                    this.param2.dismiss()
                    this.param1.finish()
                }else if (this.param1.findLocation == "customlocation"){
                    Log.i("locationupdaed","openBottomsheetDialog:"+FindPinLocationActivity.lastQuery+" ")
                    // lastQuery is reached through the class, so the place name is still there
                    // after this activity finishes.
                    FindPinLocationActivity.lastQuery = this.param1.placeName
                    this.param2.dismiss()
                    this.param1.finish()
                }else{
                    // If the input is blank or only whitespace, the field shows an error, and in
                    // this branch the sheet stays open and the activity does not finish.
                    if (editText.text.toString().trim().length > 0) {
                        qp.h0_2.j(qp.e0_2.a(xp.d_2.c), null, app.callbacks2.LocationLookupTask(this.param1, editText.text, this.param3, this.param2, null, 0), 3)
                    } else {
                        editText.error = this.param1.getResources().getString(R.string.enter_location)
                    }

                }
                Unit
            }
            // Opcodes 2 to 5 do no work of their own and return whatever their helper returns.
            2 -> {
                this.param1 as CertificatePinner
                this.param2 as List<*>
                this.param3 as String
                CertificatePinner.a(this.param1, this.param2, this.param3)
            }
            3 -> {
                this.param1 as CertificatePinner
                this.param2 as Handshake
                this.param3 as Address
                ConnectPlan.a(this.param1, this.param2, this.param3)
            }
            // Opcodes 4 and 5 call two overloads of Fl.a that differ only in the third argument, a
            // list of Fl in one and an IntRef in the other.
            4 -> {
                this.param1 as XmlPullParser
                this.param2 as Fl
                this.param3 as ArrayList<Fl>
                Fl.a(this.param1, this.param2, this.param3)
            }
            5 -> {
                this.param1 as XmlPullParser
                this.param2 as Fl
                this.param3 as Ref.IntRef
                Fl.a(this.param1, this.param2, this.param3)
            }
            else -> {
                com.inmobi.media.e_2.a(param1 as Function0<*>, param2 as M0, param3 as Eg)
            }
        }
    }
}
