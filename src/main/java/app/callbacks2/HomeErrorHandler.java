package app.callbacks2;

import com.fenberia.penorama.liveearthmap.ui.HomeActivity;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Registered under the key qp.y_2.a. handleException passes the throwable and the activity, with
 * the activity's lifecycle scope, to qp.h0_2.j.
 */
public final class HomeErrorHandler extends AbstractCoroutineContextElement implements qp.z_2 {

    public final HomeActivity activity;

    public HomeErrorHandler(HomeActivity homeActivity) {
        super(qp.y_2.a);
        activity = homeActivity;
    }

    public void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        HomeActivity homeActivity = activity;
        androidx.lifecycle.r_2 scope = androidx.lifecycle.u0_2.e(homeActivity);
        xp.e_2 defaultDispatcher = qp.t0_2.a;
        qp.h0_2.j(scope, vp.q_2.a, new androidx.lifecycle.q_2(throwable, homeActivity, null, 9), 2);
    }
}
