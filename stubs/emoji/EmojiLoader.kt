// Stand-in for emoji2's font request metadata loader, whose fields the served library keeps private,
// as com.google.firebase.messaging.f_2 kind 23 uses it: the executor it loads on, set under its lock.
// The emoji font itself is not fetched here, so a load reports that it failed.
package emoji

import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.Executor

class EmojiLoader : EmojiCompat.MetadataRepoLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        val run = Runnable { loaderCallback.onFailed(IllegalStateException("No emoji font is fetched here")) }
        synchronized(lock) { executor }?.execute(run) ?: run.run()
    }
}
