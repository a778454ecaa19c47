/*
 * Holds constant string keys so callers share one spelling of each.
 */
package com.fenberia.penorama.liveearthmap.utils

import androidx.annotation.Keep

/**
 * Keeps this object and its constants from being removed or renamed when the code is shrunk.
 */
@Keep
object SpKeys {
    /**
     * APP_OPEN_COUNT and App_Open_Count below share the value "app_open_count", so either constant
     * reaches the same entry.
     */
    const val APP_OPEN_COUNT = "app_open_count"
    const val Native_Load_Count_Setting = "native_load_count"
    const val PREMIUM_USER = "premium_user"
    const val Coming_From_Splash = "from_splash"
    const val Night_Mode = "night_mode"
    const val IS_FIRST_LAUNCH = "is_first_launch"
    const val LANGUAGE_CALLED_FROM_SPLASH = "language_called_from_splash"
    const val CHANGE_LANGUAGE = "change_language"
    const val ANALYZE_REPORT_COUNT = "analyze_report_count"
    const val show_rateus_after_first_analyzed_report = "show_rateus_report_on_all_reports"
    const val premShowFromAnalyzeBtn = "prem_Show_From_Analyze_Btn"
    const val CHANGE_LANGUAGE_NAME = "change_language_name"
    const val App_Open_Count = "app_open_count"
    const val PREVIOUS_APP_OPEN_DATE = "PreviousAppOpenDate"
}
