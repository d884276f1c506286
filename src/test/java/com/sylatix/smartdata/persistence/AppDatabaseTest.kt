package com.sylatix.smartdata.persistence

import android.content.Context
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
        val project = ObroNixField(id = "f-project", name = "Project", required = true, sequenceOrdinal = 2, fieldType = FieldType.DROPDOWN,
            dropdownValuesLink = "https://api.test/values", defaultDate = LocalDate.of(2026, 11, 28))
        val costCentre = ObroNixField(id = "f-cost-centre", name = "Cost centre", sequenceOrdinal = 1)
        database.receiptDao().insertFields(project, costCentre)
        database.receiptDao().insertDropdownValues(ObroNixDropdownValue("v1", "f-project", "BOS-26", "Boston"),
            ObroNixDropdownValue("v2", "f-cost-centre", "100", "Sales"))

        assertEquals(listOf(project, costCentre), database.receiptDao().getAllFields().sortedBy { it.sequenceOrdinal }.reversed())
        assertEquals(listOf(ObroNixDropdownValue("v1", "f-project", "BOS-26", "Boston")), database.receiptDao().getDropdownValues("f-project"))
        database.close()
    }
}
