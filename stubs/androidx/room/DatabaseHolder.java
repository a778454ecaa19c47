// Stand-in for Room's invalidation tracker as androidx.room.DeferredCheck reads it (the served
// class keeps its database private): the tracker of one database.
package androidx.room;

public class DatabaseHolder {
    public final RoomDatabase database;

    public DatabaseHolder(RoomDatabase database) {
        this.database = database;
    }
}
