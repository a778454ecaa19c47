// Stand-in for emoji2's background loader callback (no registry serves it in this form), as
// com.google.firebase.messaging.f_2 kind 23 builds it: it hands the outcome on and then shuts down
// the executor the load ran on.
package emoji

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

class EmojiInitCallback(
    val loaderCallback: EmojiCompat.MetadataRepoLoaderCallback,
    val executor: ThreadPoolExecutor,
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            loaderCallback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            loaderCallback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
