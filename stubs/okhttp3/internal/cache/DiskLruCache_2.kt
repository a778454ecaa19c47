// Stand-in for OkHttp's DiskLruCache as app.ads.callback.CallbackDispatcher's copy of an editor's
// private lambda uses it (imported there as DiskLruCache): Editor.a, the write-failure hook of an
// editor's sink, which the served OkHttp keeps private; and b, the journal writer's write-failure
// hook that app.dispatch4.DispatchFunction kind 9 calls (imported there the same way). They hand
// nothing on.
package okhttp3.internal.cache

import java.io.IOException

/**
 * Unlike OkHttp, b flags no journal error and a detaches nothing.
 */
class DiskLruCache_2 {
    companion object {
        @JvmStatic
        fun b(cache: DiskLruCache_2, e: IOException) {}
    }

    class Editor {
        companion object {
            @JvmStatic
            fun a(cache: DiskLruCache_2, editor: Editor, e: IOException) {}
        }
    }
}
