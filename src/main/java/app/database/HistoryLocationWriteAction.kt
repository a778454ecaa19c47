/*
 * Writes one HistoryLocation row on a caller-supplied SQLite connection through the dao's
 * adapters, inserting when kind is 0 and updating otherwise.
 */
package app.database

import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import androidx.sqlite.SQLiteConnection as PurchaseCallback

    class HistoryLocationWriteAction(
        val dao: PlacesDaoImpl,
        val location: HistoryLocation,
        val kind: Int
    ) : (PurchaseCallback) -> Unit {        override fun invoke(connection: PurchaseCallback) {
            // Only 0 selects insert; every other value, negative ones included, goes to the update
            // adapter.
            when (kind) {
                0 -> dao.insertAdapterFour.insert(connection, location)
                else -> dao.updateAdapterTwo.handle(connection, location)
            }
        }
    }
