/*
 * Coroutine exception handler that logs each uncaught exception, with its stack trace, under the
 * tag CoroutineException and then returns without rethrowing it.
 */
package app.ads.core;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public CoroutineExceptionLogger(CoroutineContext.Key key) {
      super(key);
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable exception) {
      Log.e("CoroutineException", "Unhandled exception in coroutine", exception);
   }
}
