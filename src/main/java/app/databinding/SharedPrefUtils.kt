package app.databinding

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * The app's settings file, "LIVE_STREET_PREFS", which BaseActivity also reads for the language.
 * prefs, sharedPreferences and preferences are the same file under the names the screens use.
 */
class SharedPrefUtils(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs

    val languageKey = "langCode"
    val key get() = languageKey
    val templateKey = "selected_template"
    val userStepKey = "user_step"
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
    fun getSavedLanguage(): String = savedTag()
    fun getLanguage(): String = savedTag()

    /** The date pattern of the camera stamp, "dd/MM/yyyy" until one is chosen. */
    fun getDateFormat(): String = prefs.getString(dateFormatKey, "dd/MM/yyyy") ?: "dd/MM/yyyy"
    fun dateFormat(): String = getDateFormat()
    fun getDateTimePattern(): String = getDateFormat() + " hh:mm a"

    fun locationDeniedCount(): Int = prefs.getInt(locationDeniedKey, 0)
    fun saveLocationDeniedCount(count: Int) {
        prefs.edit().putInt(locationDeniedKey, count).apply()
    }

    val homeLatitude: Float get() = prefs.getFloat(homeLatKey, 0f)
    val homeLongitude: Float get() = prefs.getFloat(homeLngKey, 0f)
    val officeLatitude: Float get() = prefs.getFloat(workLatKey, 0f)
    val officeLongitude: Float get() = prefs.getFloat(workLngKey, 0f)
}
