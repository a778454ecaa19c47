/*
 * Holds a RoomDatabase and builds the clock insert and delete adapters, both using selector 0.
 */
package app.database.schema

import androidx.room.RoomDatabase

class LocationDao(val __db: RoomDatabase) {
  val __insertAdapterOfClock2: EntityInserter

  val __deleteAdapterOfClock2: EntityDeleteUpdater

  init {
    this.__insertAdapterOfClock2 = EntityInserter(0)
    this.__deleteAdapterOfClock2 = EntityDeleteUpdater(0)
  }

}
