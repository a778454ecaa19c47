/*
 * Handles two buttons on the feedback screen, chosen by kind: 0 composes a feedback email and
 * hands it to a mail app, and any other value logs an event and goes back. The submit path builds
 * one text body from device build fields, the labels of checked chips, the trimmed free text and a
 * timestamp. It sends that body with the activity's attachments as stream extras. The intent is
 * tied to one package and is launched only if the package manager finds a matching activity;
 * otherwise a toast is shown.
 */
package app.callbacks2

import android.content.Intent
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.Toast
import com.google.android.material.chip.Chip
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeedbackActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedbackClickListener(
    val activity: FeedbackActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // let user send email using gmail and fill addition fileds like subject of email and body text as issued faced by him

                activity.logSimpleEvent("feedback_activity_btn_submit")
                // The body is built by string concatenation in a fixed order: device info, checked
                // issues, free text, then timestamp.
                var detailEmailed: String = "Device Info:\n\n"
                val ids: List<Int> = activity.binding.chipGroup.getCheckedChipIds()
                val c=Calendar.getInstance()
                // Locale.ROOT keeps the timestamp's digits and layout independent of the device
                // locale.
                val dateformat=SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
                val dateAndTime = dateformat.format(c.getTime())
                detailEmailed+="Device:"+android.os.Build.DEVICE+"\n"+"Model:"+android.os.Build.MODEL+"\n"+"brand:"+android.os.Build.BRAND+ "\n"+"manufacturer :"+ android.os.Build.MANUFACTURER+"\n\nIssues marked by User:\n"
                for (id in ids)
                {
                    // The ids come from the same group's getCheckedChipIds. If no chip is checked,
                    // the "Issues marked by User" heading still appears with nothing under it.
                    val chip: Chip = activity.binding.chipGroup.requireViewById(id)
                    detailEmailed+="\n-"+chip.text
                }
                // The raw length is tested before trimming. Text made only of spaces therefore
                // still adds the heading, followed by an empty section.
                if (activity.binding.feedbackText.getText().length > 0) {
                    detailEmailed += "\n\nUser Text feedback:\n\n" + activity.binding.feedbackText.getText()
                        .toString().trim()
                }
                detailEmailed+="\n\n "+dateAndTime

                try
                {
                    val i = Intent(Intent.ACTION_SEND_MULTIPLE)
                    i.setType("plain/text/images")
                    i.putExtra(
                        Intent.EXTRA_EMAIL, arrayOf(
                            "feedback@mail.example"
                        )
                    )
                    i.putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.getString(R.string.subject_feedback)
                    )
                    i.putExtra(Intent.EXTRA_TEXT, detailEmailed)
                    i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, activity.attachments)
                    // Binding the intent to one package limits resolution to that app. If the app
                    // is absent, queryIntentActivities returns an empty list and the toast branch
                    // runs.
                    i.setPackage("com.google.android.gm")

                    val apps: MutableList<ResolveInfo> =
                        activity.getPackageManager().queryIntentActivities(i, 0)
                    if (apps.size > 0)
                    {
                        activity.startActivity(i)
                    }
                    else
                    {
                        Toast.makeText(
                            activity,
                            R.string.enter_valid_email,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                catch (ctabre: Exception) {
                    // Any exception here, including one from startActivity, is only printed to
                    // standard output. The user sees no message.
                    System.out.print(ctabre.toString())
                }
            }

            else -> {
                activity.logSimpleEvent("feedback_activity_on_back")
                // The event is logged before onBackPressed, so it is recorded even if the screen
                // then closes.
                activity.onBackPressed()
            }
        }
    }
}
