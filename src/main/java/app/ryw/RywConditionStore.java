/*
 * Suspending store for RywData; each method takes a Continuation, as Kotlin suspend functions do
 * when seen from Java. setRywData records a value by resource ID and RywKey,
 * resolveConditionsWithID acts on an ID, and getRywDataFromAwaitableCondition returns a
 * CompletableDeferred of RywData.
 */
package app.ryw;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model.RywData;
import kotlinx.coroutines.CompletableDeferred;

public interface RywConditionStore {
    @Nullable
    Object getRywDataFromAwaitableCondition(@NotNull RywCondition condition, @NotNull Continuation<? super CompletableDeferred<RywData>> continuation);

    @Nullable
    Object resolveConditionsWithID(@NotNull String id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setRywData(@NotNull String resourceId, @NotNull RywKey success, @NotNull RywData value, @NotNull Continuation<? super Unit> continuation);
}
