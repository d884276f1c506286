/*
 * Robolectric tests for the Room database that caches fields and their dropdown values. The first
 * test writes entities through the receipt DAO into a freshly built database and reads them back.
 * The second writes a version 1 schema by hand with plain SQLite under the same file name, then
 * opens the file with Room and the migration. The old row must survive that upgrade, with the
 * columns it lacks taking their defaults.
 */
package com.sylatix.smartdata.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.datastore.ObroNixMigration
import app.obronix.field.FieldType
import app.obronix.field.ObroNixDropdownValue
import app.obronix.field.ObroNixField
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun cachedFieldsAndTheirDropdownValuesAreReadBack() = runBlocking {
        // Built as app/di/AppDatabaseProvider builds it.
        val database = Room.databaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java, "mc-app-database")
            .addMigrations(ObroNixMigration.migration)
            .fallbackToDestructiveMigration()
            .build()
        // Sequence ordinals 2 and 1 fix the expected order once the fields are sorted and
        // reversed.
        val project = ObroNixField(id = "f-project", name = "Project", required = true, sequenceOrdinal = 2, fieldType = FieldType.DROPDOWN,
            dropdownValuesLink = "https://api.test/values", defaultDate = LocalDate.of(2026, 11, 28))
        val costCentre = ObroNixField(id = "f-cost-centre", name = "Cost centre", sequenceOrdinal = 1)
        database.receiptDao().insertFields(project, costCentre)
        database.receiptDao().insertDropdownValues(ObroNixDropdownValue("v1", "f-project", "BOS-26", "Boston"),
            ObroNixDropdownValue("v2", "f-cost-centre", "100", "Sales"))

        // Sorting by ordinal gives cost centre then project, and reversing gives the expected
        // list, so the check does not depend on the DAO's return order.
        assertEquals(listOf(project, costCentre), database.receiptDao().getAllFields().sortedBy { it.sequenceOrdinal }.reversed())
        // Only the dropdown value whose field id matches is returned.
        assertEquals(listOf(ObroNixDropdownValue("v1", "f-project", "BOS-26", "Boston")), database.receiptDao().getDropdownValues("f-project"))
        database.close()
    }

    @Test
    fun versionOneCacheIsMigratedAndKept() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The field cache as version 1 wrote it: no default columns yet.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("mc-app-database").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE ObroNixField (id TEXT NOT NULL, name TEXT NOT NULL, required INTEGER NOT NULL, sequenceOrdinal INTEGER NOT NULL, maxLength INTEGER NOT NULL, fieldType INTEGER NOT NULL, fieldDisplayFormat INTEGER NOT NULL, dateFormat TEXT, dropdownValuesLink TEXT, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE ObroNixDropdownValue (id TEXT NOT NULL, fieldId TEXT NOT NULL, value TEXT NOT NULL, description TEXT NOT NULL, PRIMARY KEY(id), FOREIGN KEY(fieldId) REFERENCES ObroNixField(id) ON UPDATE NO ACTION ON DELETE CASCADE)")
            db.execSQL("CREATE TABLE TaxRateDropdownValue (id TEXT NOT NULL, description TEXT NOT NULL, value TEXT NOT NULL, PRIMARY KEY(id))")
            db.execSQL("INSERT INTO ObroNixField VALUES ('f-project', 'Project', 1, 2, 20, 0, 0, NULL, NULL)")
            // A user_version of 1, below the database's current version, makes Room run the
            // migration instead of creating the schema.
            db.version = 1
        }
        // With no destructive fallback, a missing or failing migration throws instead of dropping
        // the cached row.
        val database = Room.databaseBuilder(context, AppDatabase::class.java, "mc-app-database")
            .addMigrations(ObroNixMigration.migration)
            .build()
        // Properties absent from the old row take the constructor defaults, so the migrated row
        // must equal a field built from these values alone.
        assertEquals(listOf(ObroNixField(id = "f-project", name = "Project", required = true, sequenceOrdinal = 2, maxLength = 20)),
            database.receiptDao().getAllFields())
        database.close()
    }
}
