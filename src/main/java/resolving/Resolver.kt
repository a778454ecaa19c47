/*
 * One lookup method; callers must handle a null for an unset setting.
 */
package resolving

import android.content.ContentResolver

/** Reads a named setting through a content resolver; null when it is not set. */
interface Resolver {
    fun a(resolver: ContentResolver, property: String): String?
}
