/*
 * Serves as both the binding of the permission screen and the store of app settings, since every
 * field has the loose type Any. The context constructor opens the private preferences file and
 * puts two key strings into slots that the view form fills with views. So the view getters fail on
 * a settings instance, and the settings getters fail on a view instance, each with
 * ClassCastException. All reads go through prefs and give defaults for unsaved keys.
 */
package app.databinding

import android.content.Context
import android.content.SharedPreferences
import android.widget.TextView
import java.util.Locale

/**
 * Two uses under one name. Made from a context, it is the app's settings file "LIVE_STREET_PREFS"
 * (which BaseActivity also reads for the language): root holds the SharedPreferences,
 * grantPermissionBtn the key of the onboarding step and locationDenied the key of the
 * notification denial count. Made from views, it is the binding of activity_permission.
 */
class SharedPrefUtils(
    val root: Any,
    val grantPermissionBtn: Any,
    val locationConstraint: Any?,
    val locationDenied: Any,
    val locationDesc: Any?,
    val locationGranted: Any?,
    val notificationConstraint: Any?,
    val notificationDenied: Any?,
    val notificationDesc: Any?,
    val notificationGranted: Any?,
    val permissionDesc: Any?,
    val permissionImage: Any?,
    val skipButton: Any?,
    val view1: Any?,
) {
    /**
     * Only root, grantPermissionBtn and locationDenied get values; the other eleven slots are
     * null.
     */
    constructor(context: Context) : this(
        context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE),
        "user_step", null, "notification_denied_count",
        null, null, null, null, null, null, null, null, null, null,
    )

    /** The grant button of the permission screen, under the name its listener uses. */
    val nextButton: TextView get() = grantPermissionBtn as TextView

    /**
     * All three names return the same SharedPreferences object.
     */
    val prefs: SharedPreferences get() = root as SharedPreferences
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs

    val languageKey = "langCode"
    val key get() = languageKey
    val userStepKey get() = grantPermissionBtn as String
    val notificationDeniedKey get() = locationDenied as String
    val templateKey = "selected_template"
    val dateFormatKey = "date_form"
    val lastOpenedDateKey = "last_opened_date"
    val dayCountKey = "day_count"
    val locationDeniedKey = "location_denied_count"
    val homeLatKey = "home_latitude"
    val homeLngKey = "home_longitude"
    val workLatKey = "work_latitude"
    val workLngKey = "work_longitude"

    /** The saved language tag, or the device language when none is saved. */
    fun savedTag(): String = prefs.getString(languageKey, null) ?: Locale.getDefault().language
    /**
     * Both names return savedTag, so with no tag saved, a device set to English gives "en".
     */
    fun getSavedLanguage(): String = savedTag()
    fun getLanguage(): String = savedTag()

    /** The date pattern of the camera stamp, "dd/MM/yyyy" until one is chosen. */
    fun getDateFormat(): String = prefs.getString(dateFormatKey, "dd/MM/yyyy") ?: "dd/MM/yyyy"
    fun dateFormat(): String = getDateFormat()
    /**
     * With nothing chosen this yields "dd/MM/yyyy hh:mm a", in the standard date pattern letters a
     * 12-hour time with its AM/PM marker.
     */
    fun getDateTimePattern(): String = getDateFormat() + " hh:mm a"

    /** How often location was denied, as the home screen counts it. */
    fun locationDeniedCount(): Int = prefs.getInt(locationDeniedKey, 0)
    fun readDeniedCount(): Int = locationDeniedCount()
    fun getLocationDenyCount(): Int = locationDeniedCount()
    fun setLocationDenyCount(count: Int) = saveLocationDeniedCount(count)
    /**
     * apply updates the in-memory value at once and writes to disk in the background, so a read
     * right after it sees the new count.
     */
    fun saveLocationDeniedCount(count: Int) {
        prefs.edit().putInt(locationDeniedKey, count).apply()
    }

    /**
     * Unsaved coordinates read as 0f, so a place never saved looks like latitude 0, longitude 0.
     */
    val homeLatitude: Float get() = prefs.getFloat(homeLatKey, 0f)
    val homeLongitude: Float get() = prefs.getFloat(homeLngKey, 0f)
    val officeLatitude: Float get() = prefs.getFloat(workLatKey, 0f)
    val officeLongitude: Float get() = prefs.getFloat(workLngKey, 0f)
    fun homeLatitude(): Float = homeLatitude
    fun homeLongitude(): Float = homeLongitude
    fun officeLatitude(): Float = officeLatitude
    fun officeLongitude(): Float = officeLongitude
}
