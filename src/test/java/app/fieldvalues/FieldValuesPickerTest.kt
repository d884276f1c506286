/*
 * Drives the field values picker end to end. ServiceFactory builds ObroNixApi against a signed-in
 * local backend, and an in-memory Room database holds the cache. A first load must list the
 * backend's values with the field's current value selected. After the backend is stopped, a second
 * load with a fresh view model must yield the same list with no error, so it can only have come
 * from the database.
 */
package app.fieldvalues

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.allocation.field.FieldViewModelFactory
import app.api.obronix.ObroNixApi
import app.datastore.PreferenceStore
import app.environment.Environment
import app.environment.ServiceFactory
import app.format.AndroidStringResources
import app.obronix.field.FieldDisplayFormat
import app.obronix.field.ObroNixField
import app.transactions.ui.SignedInBackend
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sylatix.smartdata.persistence.AppDatabase
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FieldValuesPickerTest {
    private val signedIn = SignedInBackend()
    private val base = signedIn.base

    /**
     * Runs after every test, even though the test also stops the backend partway through.
     */
    @After
    fun stop() = signedIn.stop()

    @Test
    fun pickerListsTheSchemeFieldsValuesFromTheBackendMarksTheCurrentOneAndCachesThem() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The dynamic proxy answers getApiEnvironment with MOCK and null for every other method.
        // Any store method with a primitive return type would therefore throw on unboxing if it
        // were called.
        val store = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceStore::class.java)) { _, method, _ ->
            if (method.name == "getApiEnvironment") Environment.MOCK else null
        } as PreferenceStore
        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection.
        val api = ServiceFactory(signedIn.client, Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), store).createService(ObroNixApi::class.java)
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        // The field as the detail screen caches it from the scheme, with its current value.
        val field = ObroNixField(
            id = "f-cost-centre", name = "Cost centre", fieldDisplayFormat = FieldDisplayFormat.VALUE_AND_DESCRIPTION,
            dropdownValuesLink = "$base/services/cost-allocation-service/protected/schemes/s-acme/fields/f-cost-centre/values",
            valueId = "v-cc-200", value = "200", valueDescription = "Engineering"
        )
        runBlocking { database.receiptDao().insertFields(field) }

        // Each call builds a new repository and view model, so the second open shares only the
        // api, database and store with the first.
        fun open(): FieldValuesViewModel {
            val factory = FieldViewModelFactory(field, FieldValuesRepositoryImpl(field, api, database, store), AndroidStringResources(context))
            return factory.create(FieldValuesViewModel::class.java).apply {
                loadValues()
                val until = System.currentTimeMillis() + 10_000
                // Polls for up to 10 s, sleeping 10 ms and idling the main looper so posted state
                // updates run. It waits while loading is true or still null, and a timeout shows
                // up as failing asserts, not a hang.
                while (loadingState.value != false && System.currentTimeMillis() < until) {
                    Thread.sleep(10)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
        }

        val values = open().valuesState.value!!
        // The order checked is the backend's order; nothing in this test sorts it.
        assertEquals(listOf("Sales", "Engineering", "Finance"), values.map { it.description })
        // Exactly the field's current value id must be marked selected.
        assertEquals(listOf("v-cc-200"), values.filter { it.selected }.map { it.valueId })

        // A second open reads the Room cache: the stand-in is gone.
        signedIn.stop()
        val again = open()
        assertEquals(null, again.errorState.value)
        // The list is compared by equals, so the cached items must match the first load's field
        // for field.
        assertEquals(values, again.valuesState.value)
    }
}
