/*
 * Runs the settings-screen action chosen by index when called as a no-argument function. Most
 * indices log an event through logSimpleEvent and then start another screen. Index 4 opens a share
 * chooser, and index 6 builds and shows a rate-us dialog. Indices 0 and 1 both open
 * LanguageActivity without logging, and any index outside 0 to 6 opens PrivacyActivity.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ads.core.AppUtils.setClickAction
import binding.DialogRateUsBinding

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeedbackActivity
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.PrivacyActivity
import com.fenberia.penorama.liveearthmap.ui.SettingsActivity

import kotlin.jvm.internal.Ref
import premium.PremiumActivityProvider

public class SettingsClickAction(val activity: SettingsActivity, val index: Int) : Function0<Unit> {

    override operator fun invoke() {
        when (index) {
            0 -> {
                activity.startActivity(Intent(activity, LanguageActivity::class.java))
            }
            1 -> {
                activity.startActivity(Intent(activity, LanguageActivity::class.java))
            }
            2 -> {
                activity.logSimpleEvent("setting_activity_btn_feedback")
                activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            }
            3 -> {
                activity.logSimpleEvent("setting_activity_btn_history")
                activity.startActivity(Intent(activity, HistoryActivity::class.java))
            }
            4 -> {
                activity.logSimpleEvent("setting_activity_btn_share")
                // Builds a plain-text share whose subject is the app name and whose text is
                // msg_share_app formatted with the store listing link.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                    val shareMessage = activity.getString(R.string.msg_share_app, "https://play.google.com/store/apps/details?id=com.fenberia.penorama.liveearthmap")
                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                }
                // createChooser makes the system show its app picker every time, instead of going
                // straight to a default handler.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)))
            }
            5 -> {
                activity.logSimpleEvent("setting_activity_btn_premium")
                // The premium screen's class is fetched from PremiumActivityProvider when this
                // runs, not named here.
                activity.startActivity(Intent(activity, PremiumActivityProvider.premiumActivityClass()))
            }
            6 -> {
                activity.logSimpleEvent("setting_activity_btn_rate_us")
                // Inflated with no parent, so the root's layout_ attributes are ignored; the
                // dialog's window size is set below instead.
                val view = activity.layoutInflater.inflate(R.layout.dialog_rate_us, null, false)
                // Id of the view being looked up; reported if it is missing from the layout
                var missingId = R.id.cancel_rate_us_dialog
                // Each required child is looked up in turn, and missingId is moved forward just
                // before each lookup. So whichever lookup returns null, the throw below names that
                // view. For example, if rating_bar_app is absent, missingId holds rating_bar_app
                // when the nested checks fall through.
                val cancelRateUsDialog = lg.ViewFinder.findChildViewById(R.id.cancel_rate_us_dialog, view) as ImageView?
                if (cancelRateUsDialog != null) {
                    missingId = R.id.image_rate_live_street_view
                    if (lg.ViewFinder.findChildViewById(R.id.image_rate_live_street_view, view) as ImageView? != null) {
                        missingId = R.id.let_us_know
                        if (lg.ViewFinder.findChildViewById(R.id.let_us_know, view) as TextView? != null) {
                            missingId = R.id.rating_bar_app
                            val ratingBarApp = lg.ViewFinder.findChildViewById(R.id.rating_bar_app, view) as RatingBar?
                            if (ratingBarApp != null) {
                                missingId = R.id.text_enjoying
                                if (lg.ViewFinder.findChildViewById(R.id.text_enjoying, view) as TextView? != null) {
                                    missingId = R.id.text_thank_you
                                    val textThankYou = lg.ViewFinder.findChildViewById(R.id.text_thank_you, view) as TextView?
                                    if (textThankYou != null) {
                                        missingId = R.id.your_feedback
                                        if (lg.ViewFinder.findChildViewById(R.id.your_feedback, view) as TextView? != null) {
                                            // Reaching here means all seven views were found.
                                            // Casting the root to ConstraintLayout throws
                                            // ClassCastException if the layout's root is of
                                            // another type.
                                            val root = view as ConstraintLayout
                                            // Only the cancel icon, rating bar and thank-you text
                                            // go into the binding; the other four lookups only
                                            // check that those views exist.
                                            val dialogBinding = DialogRateUsBinding(root, cancelRateUsDialog, ratingBarApp, textThankYou)
                                            val dialog = Dialog(activity).apply {
                                                setContentView(root)
                                                setCancelable(true)
                                                // ColorDrawable(0) is fully transparent and replaces
                                                // the window's default background. -2 is
                                                // WRAP_CONTENT for both width and height, so the
                                                // dialog is only as large as its content.
                                                window?.setBackgroundDrawable(ColorDrawable(0))
                                                window?.setLayout(-2, -2)
                                            }
                                            dialog.show()
                                            // A mutable boolean holder that starts false, passed
                                            // by reference into RateUsRatingAction.
                                            val isRated = Ref.BooleanRef()
                                            val ratingAction = RateUsRatingAction(isRated, dialogBinding, dialog, activity, 0)
                                            // The same ratingAction object backs both the
                                            // rating-change listener and the touch listener on the
                                            // bar.
                                            ratingBarApp.onRatingBarChangeListener = RateUsRatingChangeListener(ratingAction)
                                            ratingBarApp.setOnTouchListener(RateUsTouchListener(ratingAction, 0))
                                            dialogBinding.cancelRateUsDialog.setClickAction {
                                                dialog.dismiss()
                                            }
                                            // Returns here so that the missing-view exception
                                            // below is reached only when a lookup failed.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the id's full package:type/entry name, so the message says
                // which view is missing.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                activity.logSimpleEvent("setting_activity_btn_privacy")
                activity.startActivity(Intent(activity, PrivacyActivity::class.java))
            }
        }
    }
}
