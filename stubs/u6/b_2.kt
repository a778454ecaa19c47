// The SQLite driver of androidx.sqlite, under the name androidx.room.ArgumentBoundFunction0's copy
// of Room's driver wrapper casts to.
package u6

typealias b_2 = androidx.sqlite.SQLiteDriver
