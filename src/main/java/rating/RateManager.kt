/*
 * Keeps process-wide mutable fields in one object, so the pieces of the rating flow share state
 * without passing it around.
 */
package rating

/** State of the in-app rating prompt, kept for the process and cleared by the home screen. */
object RateManager {
    /** Set once the home screen has counted this launch. */
    var isMonitored = false
    var prefs: RatePrefs? = null
    var dialogHolder: DialogHolder? = null
    var activityRef: Any? = null
    var dialogRef: Any? = null
    var rateListener: Any? = null
    var dismissListener: Any? = null

    /** The rating dialog's owner and listener while it is shown. */
    class DialogHolder {
        /**
         * Untyped and null until set, so readers must cast and check them.
         */
        var owner: Any? = null
        var listener: Any? = null
    }
}
