package app.dialog.date

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.branding.ColorKey
import com.sylatix.smartdata.R
import com.sylatix.smartdata.view.field.DateFieldView
import java.util.Calendar

// Opens a date picker seeded with the field's date, or today when the field is empty.
class DateFieldClickListener(private val dateField: DateFieldView) : View.OnClickListener {

    override fun onClick(v: View) {
        dateField.requestFocus()
        val today = org.threeten.bp.LocalDate.now()
        val changeListener = DateFieldChangeListener(dateField)
        val currentDate = dateField.date
        val year = currentDate?.I() ?: today.I()
        // Calendar months count from zero, so the value set on Calendar.MONTH is one lower than
        // the stored one.
        val month = if (currentDate != null) currentDate.H() - 1 else today.H() - 1
        val day = currentDate?.E() ?: today.E()
        val picker2 = b.l.a.e.g()
        val calendar = Calendar.getInstance(picker2.m())
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH.
        calendar.set(1, year)
        calendar.set(2, month)
        calendar.set(5, day)
        picker2.H = changeListener
        val initialDate = calendar.clone() as Calendar
        b.l.a.d.b(initialDate)
        picker2.G = initialDate
        picker2.j0 = null
        // The initial date's zone is copied to G and to the static C, D and E so all agree.
        val tz = initialDate.timeZone
        picker2.k0 = tz
        picker2.G.setTimeZone(tz)
        b.l.a.e.g.C.setTimeZone(tz)
        b.l.a.e.g.D.setTimeZone(tz)
        b.l.a.e.g.E.setTimeZone(tz)
        picker2.i0 = b.l.a.e.g.d.VERSION_2
        val color = dateField.context.getColor(R.color.neutral_gray)
        // Alpha is forced to 255, so any transparency in the source colours is dropped.
        picker2.X = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color))
        val colorAccent = dateField.brandingResources.getColorValue(ColorKey.TEXT_BUTTON)
        picker2.h0 = Color.argb(255, Color.red(colorAccent), Color.green(colorAccent), Color.blue(colorAccent))
        val colorAccent2 = dateField.brandingResources.getColorValue(ColorKey.TEXT_BUTTON)
        picker2.e0 = Color.argb(255, Color.red(colorAccent2), Color.green(colorAccent2), Color.blue(colorAccent2))
        picker2.d0 = null
        picker2.c0 = 17039370
        picker2.g0 = null
        picker2.f0 = 2131820599
        if (dateField.restrictFutureDates) {
            // The cap comes from the current clock, read again on every click.
            val maxDate = Calendar.getInstance()
            val m0 = picker2.m0
            val maxCalendar = maxDate.clone() as Calendar
            b.l.a.d.b(maxCalendar)
            m0.q = maxCalendar
            val pickerView = picker2.P
            if (pickerView != null) {
                pickerView.o.u0()
            }
        }
        // Without a FragmentActivity context no picker opens; the click only moves focus.
        if (dateField.context is FragmentActivity) {
            val context2 = dateField.context
            picker2.h((context2 as FragmentActivity).supportFragmentManager, "DATE_DIALOG")
        }
    }
}
