package com.sylatix.smartdata.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.branding.BrandingProvider
import app.branding.ColorKey
import app.branding.ContrastLevel
import app.dialog.ButtonState
import app.dialog.TimeoutListener
import com.sylatix.smartdata.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The create button of the out-of-pocket screen: its label, its click and its loading state. */
@RunWith(RobolectricTestRunner::class)
class SubmitCreateButtonViewTest {
    private val branding = object : BrandingProvider {
        override fun getName() = "test"
        override fun getFallbackLogo(): Drawable? = null
        override fun resolveColor(colorRes: Int) = Color.BLUE
        override fun getColorValue(color: ColorKey) = Color.BLUE
        override fun getContrastLevel() = ContrastLevel.MEDIUM
    }

    @Test
    fun createButtonShowsItsLabelForwardsClicksAndLoads() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = SubmitCreateButtonView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(button)
        var clicks = 0
        button.setup(SubmitCreateButtonView.ButtonType.CREATE, object : TimeoutListener {
            override fun onTimeout() { clicks++ }
        }, branding)
        assertEquals("Create", button.findViewById<TextView>(R.id.submit_create_button_label)!!.text.toString())

        button.setButtonState(ButtonState.ENABLED)
        button.binding.root.performClick()
        assertEquals(1, clicks)

        button.setButtonState(ButtonState.LOADING)
        assertFalse(button.binding.root.isEnabled)
        assertTrue(button.visibility == View.VISIBLE)
    }
}
