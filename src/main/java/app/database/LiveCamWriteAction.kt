/*
 * Writes one CamModel row on a caller-supplied SQLite connection through the dao's adapters,
 * inserting when kind is 0 and updating for any other value.
 */
package app.database

import androidx.sqlite.SQLiteConnection as PurchaseCallback
import on.CamModel

    class LiveCamWriteAction(
        val dao: PlacesDaoImpl,
        val cam: CamModel,
        val kind: Int
    ) : (PurchaseCallback) -> Unit {
        override fun invoke(connection: PurchaseCallback) {
            when (kind) {
                0 -> dao.insertAdapterTwo.insert(connection, cam)
                else -> dao.updateAdapterOne.handle(connection, cam)
            }
        }
    }
