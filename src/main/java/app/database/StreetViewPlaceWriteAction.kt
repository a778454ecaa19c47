/*
 * Writes one StreetViewPlaces row on a caller-supplied SQLite connection through the dao's
 * adapters, inserting when kind is 0 and updating for any other value.
 */
package app.database

import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import androidx.sqlite.SQLiteConnection as PurchaseCallback

    class StreetViewPlaceWriteAction(
        val dao: PlacesDaoImpl,
        val place: StreetViewPlaces,
        val kind: Int
    ) : (PurchaseCallback) -> Unit {
        override fun invoke(connection: PurchaseCallback) {
            when (kind) {
                0 -> dao.insertAdapterOne.insert(connection, place)
                else -> dao.updateAdapterFive.handle(connection, place)
            }
        }
    }
