package androidx.room;

/**
 * Abstract base that only forwards its database to SharedSQLiteStatement.
 */
public abstract class RoomBaseWrapper extends SharedSQLiteStatement {
    public RoomBaseWrapper(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
