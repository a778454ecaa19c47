package androidx.room;

/**
 * Abstract base that only forwards its database to BaseRoomAccessor.
 */
public abstract class RoomBaseWrapper extends BaseRoomAccessor {
    public RoomBaseWrapper(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
