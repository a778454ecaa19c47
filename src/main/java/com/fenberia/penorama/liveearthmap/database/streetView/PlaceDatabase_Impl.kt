/*
 * A concrete Room database for the place data that serves one PlacesDao, built lazily on the first
 * placesDao call. It watches five tables for changes and clears the same five, and hands schema
 * opening to DatabaseOpenDelegate. It declares no type converters, no auto-migration specs and no
 * auto-migrations.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import app.database.schema.DatabaseOpenDelegate
import app.database.schema.DispatchFunction0
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import java.util.LinkedHashMap
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS")
public class PlaceDatabase_Impl : PlaceDatabase() {
    /**
     * The synchronized lazy builds the value once, from DispatchFunction0 given this and 6;
     * placesDao throws ClassCastException if the value is not a PlacesDao.
     */
    private val _dao: Lazy<Any?> = lazy(DispatchFunction0(this, 6))

    override fun placesDao(): PlacesDao = this._dao.value as PlacesDao

    /**
     * The empty maps mean no shadow tables or views; writes to any of the five named tables notify
     * observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        LinkedHashMap(),
        LinkedHashMap(),
        "places_table", "cam_table", "save_location", "history_locations",
        "pin_location"
    )

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        var delegate: RoomOpenDelegate = DatabaseOpenDelegate(this)
        return delegate
    }

    /**
     * Deletes rows from the same five tables the tracker watches, so a table added to one list
     * must be added to the other.
     */
    override fun clearAllTables() {
        performClear(false, "places_table", "cam_table", "save_location", "history_locations",
            "pin_location")
    }

    /**
     * PlacesDao is paired with an empty list, so Room requires no type converters for it.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        var _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        var _tmp_typeConvertersMap_PlacesDao: List<KClass<*>> = emptyList()
        _typeConvertersMap.put(PlacesDao::class, _tmp_typeConvertersMap_PlacesDao)
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
        var _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list, so schema changes rely only on explicit migrations.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        var autoMigrations: MutableList<Migration> = mutableListOf()
        return autoMigrations
    }

    public companion object {
        internal const val VERSION: Int = 0
    }
}
