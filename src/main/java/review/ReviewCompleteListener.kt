/*
 * Continues the in-app review once the review info request ends. On success, with the home screen
 * still open, it launches the review flow and chains a listener for that flow's result.
 */
package review

import app.callbacks2.HomeActivityListener
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

/**
 * Kind 6: the review flow was requested from the home screen; when it is granted the review is
 * launched, and HomeActivityListener (type 2) records its outcome.
 */
class ReviewCompleteListener(
    private val kind: Int,
    private val manager: ReviewManager,
    private val activity: HomeActivity,
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // A failed request or a finishing activity ends here quietly, so no flow is launched on a
        // closing screen.
        if (task.isSuccessful && !activity.isFinishing) {
            @Suppress("UNCHECKED_CAST")
            manager.launchReviewFlow(activity, task.result)
                .addOnCompleteListener(HomeActivityListener(activity, 2) as OnCompleteListener<Void>)
        }
    }
}
