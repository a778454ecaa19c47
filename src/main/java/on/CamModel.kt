package on

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One live camera of a category ("Live News", "Cities", "Beaches", "Animals", "Earth View",
 * "Cafes", "Railways", "Airports"), stored in cam_table. camUrl is the embed address that
 * MinimalPlayerActivity plays; an id of 0 marks an unsaved cam, and Room assigns one on insert.
 */
@Keep
@Entity(tableName = "cam_table")
data class CamModel(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val camCountry: String,
    val camName: String,
    val camCity: String,
    val camType: String,
    val camUrl: String,
    val camLatitude: String,
    val camLongitude: String,
    val camFlag: String,
    var camFav: Boolean,
    var lastUpdated: Long
)
