/*
 * Lives in androidx.room so that Java package access lets outside code call RoomDatabase's
 * protected createOpenHelper.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** Reaches a database's open helper factory, which RoomDatabase keeps to its own package. */
public final class OpenHelperAccess {
    private OpenHelperAccess() {
    }

    public static SupportSQLiteOpenHelper createOpenHelper(RoomDatabase room, DatabaseConfiguration config) {
        return room.createOpenHelper(config);
    }
}
