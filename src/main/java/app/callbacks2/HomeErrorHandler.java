/*
 * Acts as a coroutine exception handler tied to the home activity. When a coroutine whose context
 * carries this element fails, the throwable is passed to a new coroutine started in the activity's
 * lifecycle scope rather than being rethrown. Because that scope follows the activity's lifecycle,
 * the follow-up coroutine is cancelled once the activity is destroyed.
 */
package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.HomeActivity;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Registered under CoroutineExceptionHandler.Key. handleException launches the home screen's error
 * handling (androidx.lifecycle.q_2 kind 9) with the throwable, in the activity's lifecycle scope on
 * the main dispatcher.
 */
public final class HomeErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final HomeActivity activity;

    public HomeErrorHandler(HomeActivity homeActivity) {
        // Registering under the handler key is what lets coroutine builders find this element when
        // they look up an exception handler in a context.
        super(CoroutineExceptionHandler.Key);
        activity = homeActivity;
    }

    public void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        HomeActivity homeActivity = activity;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(homeActivity);
        // The main dispatcher makes the handling block run on the UI thread even when the failure
        // came from a background thread.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new androidx.lifecycle.q_2(throwable, homeActivity, null, 9));
    }
}
