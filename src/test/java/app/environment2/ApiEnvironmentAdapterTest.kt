package app.environment2

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.branding.BrandingResources
import app.datastore.PreferencesStore
import app.environment.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The API environment switcher's list: what it shows, which row is marked, what a tap reports. */
@RunWith(RobolectricTestRunner::class)
class ApiEnvironmentAdapterTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = PreferencesStore(app)

    @Test
    fun logoListHidesDevEnvironmentsTapsListThemAndARowReportsItsEnvironment() {
        val chosen = mutableListOf<Environment>()
        val listener = ApiEnvironmentSelectListener { chosen.add(it) }
        val branding = BrandingResources(app, store)
        assertEquals(listOf(Environment.PRODUCTION, Environment.MTF, Environment.DEMO),
            ApiEnvironmentAdapter(false, store, listener, branding).environments)
        val withDev = ApiEnvironmentAdapter(true, store, listener, branding)
        assertEquals(listOf(Environment.PRODUCTION, Environment.STAGE1, Environment.STAGE2, Environment.MTF, Environment.DEMO),
            withDev.environments)

        store.setApiEnvironment(Environment.DEMO)
        val demo = withDev.onCreateViewHolder(FrameLayout(app), 0) as ApiEnvironmentViewHolder
        withDev.onBindViewHolder(demo, 4)
        val stage = withDev.onCreateViewHolder(FrameLayout(app), 0) as ApiEnvironmentViewHolder
        withDev.onBindViewHolder(stage, 1)
        assertEquals("Demo", demo.nameText.text)
        assertEquals(View.VISIBLE, demo.selectedIcon.visibility)
        assertEquals(View.INVISIBLE, stage.selectedIcon.visibility)

        stage.itemView.performClick()
        assertEquals(listOf(Environment.STAGE1), chosen)
    }
}
