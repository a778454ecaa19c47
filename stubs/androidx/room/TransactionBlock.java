// Stand-in for the block type of Room's transaction starter as androidx.room.LaunchTask holds it:
// the caller's suspending block (in its Java form, with the continuation last), run in the
// transaction's scope.
package androidx.room;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public interface TransactionBlock {
    Object run(CoroutineScope scope, Continuation<? super Object> continuation);
}
