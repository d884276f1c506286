package app.datastore;

import k.z.c.i;

public final class ObroNixMigration {
    public static final j.u.o.a migration = new j.u.o.a(1, 2) {
        @Override
        public void a(j.x.a.b_2 database) {
            i.e(database, "database");
            j.x.a.f.a db = (j.x.a.f.a) database;
            // Existing rows get NULL in each of the four new TEXT columns. Running this again on
            // an upgraded table fails because the columns already exist.
            db.n.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultValue TEXT");
            db.n.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultValueId TEXT");
            db.n.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultDescription TEXT");
            db.n.execSQL("ALTER TABLE ObroNixField ADD COLUMN defaultDate TEXT");
        }
    };
}
