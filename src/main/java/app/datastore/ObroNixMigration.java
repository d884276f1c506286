/*
 * Holds the Room migration from schema version 1 to 2. It adds four text columns for default
 * values to the ObroNixField table, and existing rows get NULL in each new column.
 */
package app.datastore;

import kotlin.jvm.internal.Intrinsics;

public final class ObroNixMigration {
    public static final androidx.room.migration.Migration migration = new androidx.room.migration.Migration(1, 2) {
        @Override
        public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultValue TEXT");
            database.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultValueId TEXT");
            database.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultDescription TEXT");
            database.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultDate TEXT");
        }
    };
}
