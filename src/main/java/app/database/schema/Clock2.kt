package app.database.schema

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "clock_table")
data class Clock2(
    var region: String?,
    var zone: String?,
    var code: String?,
    var tz: String?,
    var coordinates: String?,
    @PrimaryKey(autoGenerate = false) val id: Int,
) {
    /** The country code and the time zone id, under the names the zone list uses. */
    val country: String? get() = code
    val timeZoneId: String? get() = tz

    // The id leads the hash and the text form, ahead of the other columns.
    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null column adds 0, and each step multiplies by 31. Int overflow wraps silently, which
        // hashCode allows.
        result = result * 31 + (region?.hashCode() ?: 0)
        result = result * 31 + (zone?.hashCode() ?: 0)
        result = result * 31 + (code?.hashCode() ?: 0)
        result = result * 31 + (tz?.hashCode() ?: 0)
        result = result * 31 + (coordinates?.hashCode() ?: 0)
        return result
    }

    /**
     * The text form reads "Clock", not "Clock2", and puts id first although the constructor takes
     * it last.
     */
    override fun toString(): String =
        "Clock(id=$id, region=$region, zone=$zone, code=$code, tz=$tz, coordinates=$coordinates)"
}
