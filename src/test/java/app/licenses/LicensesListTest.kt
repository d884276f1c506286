/*
 * Builds LicensesActivity with Robolectric, then checks that its adapter lists Retrofit and that a
 * bound row shows the library name and licence text.
 */
package app.licenses

import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.sylatix.smartdata.R
import com.sylatix.smartdata.licenses.LicensesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The licences page lists the library data that ships with the app. */
@RunWith(RobolectricTestRunner::class)
class LicensesListTest {
    @Test
    fun theAppsLibrariesAreListedWithTheirLicences() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // setup() runs the activity through its lifecycle until it is visible, so the adapter is
        // filled before being read.
        val adapter = Robolectric.buildActivity(LicensesActivity::class.java).setup().get().adapter
        assertTrue(adapter.itemCount > 0)
        val names = adapter.libraries.map { it.libraryName }
        // Passing the list as the message prints every name when Retrofit is missing.
        assertTrue(names.toString(), names.contains("Retrofit"))

        val position = names.indexOf("Retrofit")
        // The row is created with a bare FrameLayout parent and view type 0, then bound at
        // Retrofit's own position.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, position)
        assertEquals("Retrofit", holder.itemView.findViewById<TextView>(R.id.library_name)!!.text.toString())
        assertEquals("Apache License 2.0", holder.itemView.findViewById<TextView>(R.id.license_version)!!.text.toString())
    }
}
