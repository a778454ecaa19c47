package app.database.schema

import androidx.room.RoomDatabase

class LocationDao(val __db: RoomDatabase) {
  val insertAdapter: EntityInserter

  val deleteUpdateAdapter: EntityDeleteUpdater

  /**
   * Both adapters use selector 0, the clock_table insert and delete.
   */
  init {
    this.insertAdapter = EntityInserter(0)
    this.deleteUpdateAdapter = EntityDeleteUpdater(0)
  }

}
