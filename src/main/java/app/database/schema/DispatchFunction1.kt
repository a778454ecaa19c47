/*
 * Filters zip entries: invoke answers true for every entry whose name does not end in .class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database.schema

import okio.internal.ZipEntry

/**
 * One-argument bodies picked by kind. The code builds only kind 21: the filter of a class loader's
 * jar roots, which keeps every zip entry but .class files, as resources are looked up there.
 */
class DispatchFunction1(val kind: Int) : (Any?) -> Any? {
    /**
     * The check ignores case, e.g. A.CLASS gives false and a.txt gives true; a non-ZipEntry
     * argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        !(p1 as ZipEntry).canonicalPath.name.endsWith(".class", ignoreCase = true)
}
