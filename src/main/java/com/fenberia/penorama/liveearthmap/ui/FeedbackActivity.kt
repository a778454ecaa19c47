/*
 * Runs the feedback screen: eight toggles each log an analytics event when changed, a horizontal
 * list shows picked screenshots followed by a plus icon, and the submit button passes control to a
 * FeedbackClickListener. The list is backed by items. onCreate seeds items with the plus icon's
 * android.resource URI, and the photo picker callback inserts new picks at the front, so the icon
 * stays last. attachments reads the same list and drops the icon by its scheme. binding is set in
 * onCreate, and every listener and the picker callback depend on it.
 */
package com.fenberia.penorama.liveearthmap.ui

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenberia.penorama.liveearthmap.R
import app.ads.core.ScreenshotAdapter
import app.ads.core.applyWindowInsets
import app.databinding.FeedbackBinding
import app.callbacks2.FeedbackClickListener
import java.io.File

class FeedbackActivity : BaseActivity() {

    /**
     * Inflated in onCreate; the picker callback and every listener read it, so none of them may
     * run before onCreate.
     */
    lateinit var binding: FeedbackBinding
    /**
     * Screenshot URIs in display order, with the plus-icon resource URI as the last entry; the
     * adapter set in onCreate is built from this list.
     */
    val items = arrayListOf<Uri>()

    /** The picked screenshots, without the plus icon: what the feedback mail attaches. */
    val attachments: ArrayList<Uri>
        get() = ArrayList(items.filter { it.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE })

    companion object {
        const val INITIAL_STATE = 0
    }

    /** Sends the feedback: the screen's submit job. */
    fun feedbackData() {
        // The activity and 0 go to FeedbackClickListener's constructor, and its onClick receives
        // the submit button as the clicked view.
        FeedbackClickListener(this, 0).onClick(binding.btnSubmit)
    }

    // Picked screenshots are put in front of the "add" item
    val launcher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ActivityResultCallback<Uri?> {
        // The picker delivers null when the user closes it without choosing; that falls to the
        // empty branch and leaves the list unchanged.
        when (it) {
            is Uri -> {
                items.add(0, it)
                // Inserting at 0 shifts every existing position, so the whole data set is
                // refreshed instead of a single item; scrolling to 0 then brings the new
                // screenshot into view.
                binding.uploadScreenShot.adapter?.notifyDataSetChanged()
                binding.uploadScreenShot.scrollToPosition(0)
            }

            else -> {

            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        applyWindowInsets(binding.root, this)
        setContentView(binding.root)
        logScreenView("feedback_activity_on_create")

        binding.backFeedback.setOnClickListener {
            finish()
        }
        // Each toggle logs its own numbered event on every change, checked or unchecked, with the
        // same page_type; nothing is logged while firebaseAnalytics is null.
        binding.appNotRespondingChip.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked11",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.crashChip.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked12",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.donTKnowHowToUseChip.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked13",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.functionDisabled.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked14",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.othersChip.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked15",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.premiumNotWorkingChip.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked16",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.suggestionsChip.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked17",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.tooMuchAdsChip.setOnCheckedChangeListener { _, _ ->
            firebaseAnalytics?.logEvent(
                "general_feedback_chip_clicked18",
                bundleOf("page_type" to "feedback_screen")
            )
        }
        binding.btnSubmit.setOnClickListener {
            feedbackData()
        }
        // android.resource URI of the plus icon, shown as the last item of the list
        val drawableName = resources.getResourceEntryName(R.drawable.ic_plus)
        val imagePath = StringBuilder().apply {
            append(ContentResolver.SCHEME_ANDROID_RESOURCE)
            append(File.pathSeparator)
            append(File.separator)
            append(File.separator)
            append(packageName)
            append("/drawable/")
            append(drawableName)
        }.toString()
        val uri = Uri.parse(imagePath)
        // Added before the adapter is set, so the first layout already shows the icon, and later
        // picks are inserted ahead of it.
        items.add(uri)
        // Horizontal and not reversed, so index 0, the newest pick, sits at the start edge.
        binding.uploadScreenShot.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.uploadScreenShot.adapter = ScreenshotAdapter(items, this, this)
        binding.uploadScreenShot.overScrollMode = View.OVER_SCROLL_NEVER
        binding.etDetailId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.etEmailId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
    override fun onResume() {
        super.onResume()
        // onResume and onPause log separate labels, so each return to the screen and each
        // departure from it is recorded apart from the onCreate entry.
        logScreenView("feedback_activity_on_resume")

    }
    override fun onPause() {
        super.onPause()
        logScreenView("feedback_activity_on_pause")
    }
}
