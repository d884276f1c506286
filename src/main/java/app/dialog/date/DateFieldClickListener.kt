/*
 * Handles a tap on a DateFieldView by building a DatePickerDialog around the field's current date,
 * or today's date when the field has none. It colours the dialog from the field's branding and
 * shows it through the hosting activity's fragment manager. The date the user picks goes back
 * through a DateFieldChangeListener bound to the same field.
 */
package app.dialog.date

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.branding.ColorKey
import com.sylatix.smartdata.R
import com.sylatix.smartdata.view.field.DateFieldView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

// Opens a date picker seeded with the field's date, or today when the field is empty.
class DateFieldClickListener(private val dateField: DateFieldView) : View.OnClickListener {

    override fun onClick(v: View) {
        dateField.requestFocus()
        val today = org.threeten.bp.LocalDate.now()
        val changeListener = DateFieldChangeListener(dateField)
        val currentDate = dateField.date
        val year = currentDate?.year ?: today.year
        // LocalDate months run from 1 to 12 but Calendar months run from 0 to 11, so March (3)
        // becomes 2.
        val month = if (currentDate != null) currentDate.monthValue - 1 else today.monthValue - 1
        val day = currentDate?.dayOfMonth ?: today.dayOfMonth
        val picker2 = DatePickerDialog()
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The calendar is built in
        // the picker's own time zone, and that zone is then set on the picker again.
        val calendar = Calendar.getInstance(picker2.timeZone)
        calendar.set(1, year)
        calendar.set(2, month)
        calendar.set(5, day)
        val initialDate = calendar.clone() as Calendar
        picker2.initialize(changeListener, initialDate)
        val tz = initialDate.timeZone
        picker2.setTimeZone(tz)
        picker2.setVersion(DatePickerDialog.Version.VERSION_2)
        val color = dateField.context.getColor(R.color.neutral_gray)
        // Each colour is rebuilt with its alpha forced to 255, so any transparency in the resource
        // or branding value is dropped.
        picker2.setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)))
        val colorAccent = dateField.brandingResources.getColorValue(ColorKey.TEXT_BUTTON)
        picker2.setOkColor(Color.argb(255, Color.red(colorAccent), Color.green(colorAccent), Color.blue(colorAccent)))
        val colorAccent2 = dateField.brandingResources.getColorValue(ColorKey.TEXT_BUTTON)
        picker2.setCancelColor(Color.argb(255, Color.red(colorAccent2), Color.green(colorAccent2), Color.blue(colorAccent2)))
        picker2.setOkText(17039370)
        picker2.setCancelText(R.string.date_picker_cancel)
        // The maximum is the current moment, so no later day can be chosen.
        if (dateField.restrictFutureDates) {
            val maxDate = Calendar.getInstance()
            picker2.setMaxDate(maxDate.clone() as Calendar)
        }
        // With any other kind of context, the picker is configured but never shown.
        if (dateField.context is FragmentActivity) {
            val context2 = dateField.context
            picker2.show((context2 as FragmentActivity).supportFragmentManager, "DATE_DIALOG")
        }
    }
}
