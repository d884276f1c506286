/*
 * Defines the SQLite schema for three tables (ObroNixField, its child ObroNixDropdownValue, and
 * TaxRateDropdownValue) and hands out the DAOs that read them. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates these tables, and on each open turns
 * on foreign keys and starts the invalidation tracker. createInvalidationTracker builds that
 * tracker over the same three tables. clearAllTables empties every table in one transaction and
 * then compacts the file. The two DAO getters build each DAO lazily, once per database instance,
 * and cache it in a volatile field.
 */
package com.sylatix.smartdata.persistence;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.obronix.db.AllocationDao;
import app.obronix.db.AllocationDao_Impl;
import app.datastore.TaxRateDropdownDao;
import app.datastore.TaxRateDropdownDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances, volatile so the unlocked read in each getter sees a fully built object
     * that another thread published.
     */
    public volatile AllocationDao obroNixDao;
    public volatile TaxRateDropdownDao taxRateDao;

    @Override
    public void clearAllTables() {
        // Room's check rejects calls from the main thread, because the deletes, checkpoint and
        // VACUUM below block on disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            if (1 == 0) {
                db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            beginTransaction();
            if (1 != 0) {
                // Defers foreign key checks until commit, so the order of the DELETEs below cannot
                // trip a check partway through the transaction.
                db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            db.execSQL("DELETE FROM `ObroNixField`");
            db.execSQL("DELETE FROM `ObroNixDropdownValue`");
            db.execSQL("DELETE FROM `TaxRateDropdownValue`");
            // Marks the transaction to commit; if any DELETE throws, this is skipped and
            // endTransaction in the catch rolls all three deletes back.
            setTransactionSuccessful();
        } catch (Throwable th) {
            // The same cleanup as the success path runs on failure, and then the original
            // Throwable is rethrown so the caller still sees it.
            endTransaction();
            if (1 == 0) {
                db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
            throw th;
        }
        endTransaction();
        if (1 == 0) {
            db.execSQL("PRAGMA foreign_keys = TRUE");
        }
        // A full WAL checkpoint copies the committed deletions into the main database file before
        // VACUUM rebuilds it to release the freed pages.
        db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
        // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still
        // holds an outer transaction open on this connection.
        if (!db.inTransaction()) {
            db.execSQL("VACUUM");
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2; the first hash passed at the end of this constructor must equal the
        // value createAllTables stores in room_master_table, which Room reads back on open to
        // confirm the stored schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ObroNixField` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `required` INTEGER NOT NULL, `sequenceOrdinal` INTEGER NOT NULL, `maxLength` INTEGER NOT NULL, `fieldType` INTEGER NOT NULL, `fieldDisplayFormat` INTEGER NOT NULL, `dateFormat` TEXT, `dropdownValuesLink` TEXT, `defaultValue` TEXT, `defaultValueId` TEXT, `defaultDescription` TEXT, `defaultDate` TEXT, PRIMARY KEY(`id`))");
                // fieldId references ObroNixField.id with ON DELETE CASCADE, so deleting a field
                // removes its dropdown values, but only on a connection where foreign_keys is on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ObroNixDropdownValue` (`id` TEXT NOT NULL, `fieldId` TEXT NOT NULL, `value` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`fieldId`) REFERENCES `ObroNixField`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS `TaxRateDropdownValue` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table keeps a single row, id 42, holding the schema identity
                // hash; INSERT OR REPLACE overwrites it rather than adding a duplicate.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01a4b65c84425f9203bb88d987db9f5e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the three entity tables; room_master_table stays, and its row is
                // rewritten when createAllTables runs again.
                db.execSQL("DROP TABLE IF EXISTS `ObroNixField`");
                db.execSQL("DROP TABLE IF EXISTS `ObroNixDropdownValue`");
                db.execSQL("DROP TABLE IF EXISTS `TaxRateDropdownValue`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The dropdown rows' ON DELETE CASCADE needs foreign keys on; the tracker watches the tables.
                mDatabase = db;
                // SQLite leaves foreign key enforcement off on each new connection, so it has to
                // be switched on at every open, not only when the tables are created.
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives its name, SQL type, not-null flag and position in the primary
                // key (1 for id, 0 for the rest); for example, dateFormat has notNull false
                // because its CREATE column lacks NOT NULL.
                HashMap<String, TableInfo.Column> fieldColumns = new HashMap<>(13);
                fieldColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                fieldColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                fieldColumns.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, 1));
                fieldColumns.put("sequenceOrdinal", new TableInfo.Column("sequenceOrdinal", "INTEGER", true, 0, null, 1));
                fieldColumns.put("maxLength", new TableInfo.Column("maxLength", "INTEGER", true, 0, null, 1));
                fieldColumns.put("fieldType", new TableInfo.Column("fieldType", "INTEGER", true, 0, null, 1));
                fieldColumns.put("fieldDisplayFormat", new TableInfo.Column("fieldDisplayFormat", "INTEGER", true, 0, null, 1));
                fieldColumns.put("dateFormat", new TableInfo.Column("dateFormat", "TEXT", false, 0, null, 1));
                fieldColumns.put("dropdownValuesLink", new TableInfo.Column("dropdownValuesLink", "TEXT", false, 0, null, 1));
                fieldColumns.put("defaultValue", new TableInfo.Column("defaultValue", "TEXT", false, 0, null, 1));
                fieldColumns.put("defaultValueId", new TableInfo.Column("defaultValueId", "TEXT", false, 0, null, 1));
                fieldColumns.put("defaultDescription", new TableInfo.Column("defaultDescription", "TEXT", false, 0, null, 1));
                fieldColumns.put("defaultDate", new TableInfo.Column("defaultDate", "TEXT", false, 0, null, 1));
                TableInfo expectedField = new TableInfo("ObroNixField", fieldColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the live table's columns, foreign keys and indices from the database; any
                // difference from the expected shape fails validation with both descriptions in
                // the message.
                TableInfo existingField = TableInfo.read(db, "ObroNixField");
                if (!expectedField.equals(existingField)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "ObroNixField(com.sylatix.smartdata.domain.obronix.ObroNixField).\n Expected:\n"
                            + expectedField + "\n Found:\n" + existingField);
                }
                HashMap<String, TableInfo.Column> dropdownColumns = new HashMap<>(4);
                dropdownColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                dropdownColumns.put("fieldId", new TableInfo.Column("fieldId", "TEXT", true, 0, null, 1));
                dropdownColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                dropdownColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> dropdownForeignKeys = new HashSet<>(1);
                // Arguments are the referenced table, ON DELETE action, ON UPDATE action, local
                // columns and referenced columns, matching the CASCADE and NO ACTION in the CREATE
                // statement.
                dropdownForeignKeys.add(new TableInfo.ForeignKey("ObroNixField", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"fieldId"}), Arrays.asList(new String[]{"id"})));
                TableInfo expectedDropdown = new TableInfo("ObroNixDropdownValue", dropdownColumns, dropdownForeignKeys, new HashSet<TableInfo.Index>(0));
                TableInfo existingDropdown = TableInfo.read(db, "ObroNixDropdownValue");
                if (!expectedDropdown.equals(existingDropdown)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "ObroNixDropdownValue(com.sylatix.smartdata.domain.obronix.ObroNixDropdownValue).\n Expected:\n"
                            + expectedDropdown + "\n Found:\n" + existingDropdown);
                }
                HashMap<String, TableInfo.Column> taxRateColumns = new HashMap<>(3);
                taxRateColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                taxRateColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                taxRateColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                TableInfo expectedTaxRate = new TableInfo("TaxRateDropdownValue", taxRateColumns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existingTaxRate = TableInfo.read(db, "TaxRateDropdownValue");
                if (!expectedTaxRate.equals(existingTaxRate)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "TaxRateDropdownValue(com.sylatix.smartdata.domain.tax.TaxRateDropdownValue).\n Expected:\n"
                            + expectedTaxRate + "\n Found:\n" + existingTaxRate);
                }
                // Reached only when all three tables match, since each check returns at the first
                // mismatch.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "01a4b65c84425f9203bb88d987db9f5e", "854fa540f6c7b910feb39a1d405286b1");
        Context context = configuration.context;
        String name = configuration.name;
        // A context is required to build the platform helper configuration, so a configuration
        // without one fails here before any helper is made.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback(openHelper)
                .build();
        // The configured factory builds the actual helper with the RoomOpenHelper as its callback,
        // so creation, opening and validation all run through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views, so observers are
        // told only about changes to these three tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ObroNixField", "ObroNixDropdownValue", "TaxRateDropdownValue");
    }

    @Override
    public AllocationDao receiptDao() {
        AllocationDao allocationDao;
        // Fast path: once the DAO exists it is returned without taking the lock.
        if (this.obroNixDao != null) {
            return this.obroNixDao;
        }
        synchronized (this) {
            // Rechecked under the lock so that two threads racing past the first check still build
            // only one instance.
            if (this.obroNixDao == null) {
                this.obroNixDao = new AllocationDao_Impl(this);
            }
            allocationDao = this.obroNixDao;
        }
        return allocationDao;
    }

    @Override
    public TaxRateDropdownDao taxRateDropdownDao() {
        TaxRateDropdownDao taxRateDropdownDao;
        // Uses the same double-checked pattern as receiptDao, with its own field; both getters
        // lock on this database object.
        if (this.taxRateDao != null) {
            return this.taxRateDao;
        }
        synchronized (this) {
            if (this.taxRateDao == null) {
                this.taxRateDao = new TaxRateDropdownDaoImpl(this);
            }
            taxRateDropdownDao = this.taxRateDao;
        }
        return taxRateDropdownDao;
    }
}
