/*
 * Holds one nullable database reference in a field that Java code can reach directly.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

/** Keeps the database that was opened: h is null until the open callback hands it over. */
class g0_2 {
    @JvmField
    var h: SupportSQLiteDatabase? = null
}
