/*
 * Writes one PinLocation row on a caller-supplied SQLite connection through the dao's adapters,
 * choosing the adapter by kind.
 */
package app.database

import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import androidx.sqlite.SQLiteConnection as PurchaseCallback

    class PinLocationWriteAction(
        val dao: PlacesDaoImpl,
        val location: PinLocation,
        val kind: Int
    ) : (PurchaseCallback) -> Unit {        override fun invoke(connection: PurchaseCallback) {
            // Here kind 0 goes to the update adapter and any other value inserts, the opposite
            // mapping to the sibling write actions.
            when (kind) {
                0 -> dao.updateAdapterFour.handle(connection, location)
                else -> dao.insertAdapterFive.insert(connection, location)
            }
        }
    }
