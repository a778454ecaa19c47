// Stand-in for kotlinx.coroutines' Java-side blocking launcher as androidx.room.LaunchTask calls it;
// it hands on to the served runBlocking.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** Runs the block in the context and blocks the calling thread until it ends. */
    public static Object runWithContext(CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Object>, ? extends Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }
}
