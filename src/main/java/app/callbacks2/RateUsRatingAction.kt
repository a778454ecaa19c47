/*
 * Handles one rating from the rate-us dialog; the rating listener and the touch listener both feed
 * it, and the shared isRated flag drops every later call.
 */
package app.callbacks2

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import binding.DialogRateUsBinding
import com.fenberia.penorama.liveearthmap.ui.FeedbackActivity
import kotlin.jvm.internal.Ref

/**
 * Kind 0: a rating given in the rate-us dialog, taken once (isRated). Four stars or more open the
 * app's store page; fewer open the feedback screen. The dialog thanks the user and closes.
 */
class RateUsRatingAction(
    private val isRated: Ref.BooleanRef,
    private val binding: DialogRateUsBinding,
    private val dialog: Dialog,
    private val activity: Activity,
    private val kind: Int,
) : (Float) -> Unit {
    override fun invoke(rating: Float) {
        // A zero rating returns before the flag is set, so a later real rating still counts.
        if (isRated.element || rating <= 0f) return
        isRated.element = true
        binding.textThankYou.visibility = View.VISIBLE
        if (rating >= 4f) {
            val id = activity.packageName
            // The store app's scheme is tried first; when no app handles it, the same page opens
            // through the web address.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
                )
            }
        } else {
            // E.g. 3.5 stars is below 4f, so this feedback branch runs.
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
        // The dialog closes on both branches, after the chosen screen has been started.
        dialog.dismiss()
    }
}
