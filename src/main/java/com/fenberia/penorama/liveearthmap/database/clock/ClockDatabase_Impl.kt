/*
 * A concrete Room database for the clock data that serves one LocationDao, built lazily on the
 * first clockDao call. It watches and clears only clock_table, and hands schema opening to
 * DatabaseOpenDelegate. It declares no type converters, no auto-migration specs and no
 * auto-migrations, so Room has nothing extra to check or build.
 */
package com.fenberia.penorama.liveearthmap.database.clock

import app.database.schema.DatabaseOpenDelegate
import app.database.schema.DispatchFunction0
import app.database.schema.LocationDao
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import java.util.LinkedHashMap
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS")
public class ClockDatabase_Impl : ClockDatabase() {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build the value
     * once; DispatchFunction0, given this and 0, supplies it.
     */
    private val _dao: Lazy<Any?> = lazy(DispatchFunction0(this, 0))

    /**
     * The cast throws ClassCastException if the lazy value is not a LocationDao.
     */
    override fun clockDao(): LocationDao = this._dao.value as LocationDao

    /**
     * The two empty maps mean no shadow tables and no views, so only writes to clock_table notify
     * observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        LinkedHashMap(),
        LinkedHashMap(),
        "clock_table"
    )

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        var delegate: RoomOpenDelegate = DatabaseOpenDelegate(this)
        return delegate
    }

    override fun clearAllTables() {
        // The false flag tells Room there are no foreign keys to handle before rows are deleted.
        performClear(false, "clock_table")
    }

    /**
     * LocationDao is listed with an empty list, so no type converter must be supplied for it.
     */
    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        var _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
        var _tmp_typeConvertersMap_LocationDao: List<KClass<*>> = emptyList()
        _typeConvertersMap.put(LocationDao::class, _tmp_typeConvertersMap_LocationDao)
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> {
        var _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
            AutoMigrationSpec>, AutoMigrationSpec>): MutableList<Migration> {
        var autoMigrations: MutableList<Migration> = mutableListOf()
        return autoMigrations
    }

    public companion object {
        internal const val VERSION: Int = 0
    }
}
