package com.sylatix.smartdata.fensaRix

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.branding.Tellenix
import app.datastore.PreferencesStore
import app.dialog.date.FormFieldView
import app.environment.Environment
import com.sylatix.smartdata.R
import com.sylatix.smartdata.fensaRix.view.FensaRixActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 11: the new-expense screen, started as the list's button starts it, shows its form. */
@RunWith(RobolectricTestRunner::class)
class FensaRixActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theScreenShowsMerchantAmountAndDateWithTheirHints() {
        PreferencesStore(app).apply {
            setApiEnvironment(Environment.MOCK)
            setTellenix(Tellenix.MASTERCARD)
            setLoggedIn(true)
            setUserId("alice")
            setAccountGuid("a-alice")
        }
        val activity = Robolectric.buildActivity(FensaRixActivity::class.java).setup().visible().get()
        mapOf(R.id.merchant_field to R.string.fensa_rix_merchant_hint, R.id.amount_field to R.string.fensa_rix_amount_hint,
            R.id.date_field to R.string.fensa_rix_date_hint).forEach { (id, hint) ->
            val field = activity.findViewById<FormFieldView>(id)!!
            assertEquals(View.VISIBLE, field.visibility)
            assertTrue(field.hint, field.hint.endsWith(app.getString(hint)))
        }
    }
}
