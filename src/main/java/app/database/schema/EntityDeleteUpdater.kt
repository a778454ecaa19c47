/*
 * Room adapter that deletes or updates one row in one of six tables, picked by the integer given
 * at construction. createQuery returns the SQL for that selector, and bind casts the entity to the
 * matching model and fills the placeholders, so both must be driven by the same selector. Delete
 * statements bind only the id. Update statements bind every column and then the id again for the
 * WHERE clause.
 */
package app.database.schema

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement as SqliteStatement
import on.CamModel
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

class EntityDeleteUpdater(val `$arguments`: Int) : EntityDeleteOrUpdateAdapter<Any?>() {
  public override fun createQuery(): String = when (this.`$arguments`) {
      0 -> "DELETE FROM `clock_table` WHERE `id` = ?"
      // On a constraint conflict, UPDATE OR ABORT fails the statement instead of replacing another
      // row. There are twelve placeholders, and the last one is the WHERE id.
      1 -> "UPDATE OR ABORT `cam_table` SET `id` = ?,`camCountry` = ?,`camName` = ?,`camCity` = ?,`camType` = ?,`camUrl` = ?,`camLatitude` = ?,`camLongitude` = ?,`camFlag` = ?,`camFav` = ?,`lastUpdated` = ? WHERE `id` = ?"
      2 -> "DELETE FROM `history_locations` WHERE `id` = ?"
      3 -> "DELETE FROM `save_location` WHERE `id` = ?"
      4 -> "DELETE FROM `pin_location` WHERE `id` = ?"
      else -> "UPDATE OR ABORT `places_table` SET `id` = ?,`placeImage` = ?,`placeId` = ?,`placeName` = ?,`latitude` = ?,`longitude` = ?,`isFave` = ?,`placeType` = ?,`lastUpdated` = ? WHERE `id` = ?"
  }

  /**
   * Delete statements have a single placeholder, so only the primary key is bound.
   */
  public operator fun invoke(statement: SqliteStatement, entity: Clock2) {
    statement.bindLong(1, entity.id.toLong())
  }

  public operator fun invoke(statement: SqliteStatement, entity: CamModel) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.camCountry)
    statement.bindText(3, entity.camName)
    statement.bindText(4, entity.camCity)
    statement.bindText(5, entity.camType)
    statement.bindText(6, entity.camUrl)
    statement.bindText(7, entity.camLatitude)
    statement.bindText(8, entity.camLongitude)
    statement.bindText(9, entity.camFlag)
    // SQLite has no boolean storage class, so the flag is written as 1 for true and 0 for false.
    statement.bindLong(10, (if (entity.camFav) 1 else 0).toLong())
    statement.bindLong(11, entity.lastUpdated)
    // The id is bound a second time into the WHERE placeholder, so the row whose id matches the
    // entity is the one rewritten.
    statement.bindLong(12, entity.id.toLong())
  }

  public operator fun invoke(statement: SqliteStatement, entity: CurrentLocation) {
    statement.bindLong(1, entity.id.toLong())
  }

  public operator fun invoke(statement: SqliteStatement, entity: HistoryLocation) {
    statement.bindLong(1, entity.id.toLong())
  }

  public operator fun invoke(statement: SqliteStatement, entity: PinLocation) {
    statement.bindLong(1, entity.id.toLong())
  }

  public operator fun invoke(statement: SqliteStatement, entity: StreetViewPlaces) {
    statement.bindLong(1, entity.id.toLong())
    // placeImage is an Int widened to a long for binding.
    statement.bindLong(2, entity.placeImage.toLong())
    statement.bindText(3, entity.placeId)
    statement.bindText(4, entity.placeName)
    statement.bindDouble(5, entity.latitude)
    statement.bindDouble(6, entity.longitude)
    statement.bindLong(7, (if (entity.isFave) 1 else 0).toLong())
    statement.bindText(8, entity.placeType)
    statement.bindLong(9, entity.lastUpdated)
    // The tenth placeholder is the WHERE id that selects the row to update.
    statement.bindLong(10, entity.id.toLong())
  }

  /**
   * Selector 0 expects Clock2, 1 CamModel, 2 HistoryLocation, 3 CurrentLocation, 4 PinLocation,
   * and any other value StreetViewPlaces. Passing a different type throws ClassCastException.
   */
  public override fun bind(statement: SqliteStatement, entity: Any?): Unit = when (this.`$arguments`)
      {
    0 -> invoke(statement, entity as Clock2)
    1 -> invoke(statement, entity as CamModel)
    2 -> invoke(statement, entity as HistoryLocation)
    3 -> invoke(statement, entity as CurrentLocation)
    4 -> invoke(statement, entity as PinLocation)
    else -> invoke(statement, entity as StreetViewPlaces)
  }
}
