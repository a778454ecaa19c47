/*
 * Gives a static, typed entry to the boundary library's reflective cast, passing the handler and
 * the target class straight through.
 */
package webkit

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** Casts the WebView provider's objects to the support library's boundary interfaces. */
object BoundaryCasts {
    @JvmStatic
    fun <T : Any> castTo(type: Class<T>, handler: InvocationHandler?): T? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)
}
