/*
 * Declares one method that takes SQLiteDatabase.query's arguments; the result reaches the callback
 * as a Long instead of being returned.
 */
package app.query

/**
 * Runs a query with SQLiteDatabase.query's arguments and hands its result to callback;
 * QueryDefaults gives every argument but table and callback a default.
 */
interface QueryExecutor {
    fun query(table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String?>?, groupBy: String?, having: String?, orderBy: String?, limit: String?, callback: (Long) -> Unit)
}
