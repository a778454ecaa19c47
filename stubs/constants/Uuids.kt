// Stand-in for a constant of outside code: the default UUID, the nil UUID.
package constants

import java.util.UUID

object Uuids {
    @JvmField
    val DEFAULT: UUID = UUID(0L, 0L)
}
