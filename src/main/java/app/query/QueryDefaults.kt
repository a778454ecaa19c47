/*
 * Extends QueryExecutor with a query whose arguments, except table and callback, default to null,
 * and passes all of them unchanged and in order to query.
 */
package app.query

abstract class QueryDefaults {
    companion object {
        @JvmStatic
        fun QueryExecutor.query(table: String, columns: Array<String>? = null, selection: String? = null, selectionArgs: Array<String?>? = null, groupBy: String? = null, having: String? = null, orderBy: String? = null, limit: String? = null, callback: (Long) -> Unit) {
            query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, callback)
        }
    }
}
