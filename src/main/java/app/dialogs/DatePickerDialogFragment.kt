/*
 * Builds a DatePickerDialog opened on selectedDate, limited by minDate and the current time, and
 * passes each picked day to the callback.
 */
package app.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import java.util.Calendar
import java.util.Date

/**
 * Picks a day between [minDate] and today, starting on [selectedDate]; the chosen day (at its
 * start) goes to [onDateSelected].
 */
class DatePickerDialogFragment(
    private val selectedDate: Date,
    private val minDate: Date,
    private val onDateSelected: (Date) -> Unit
) : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance().apply { time = selectedDate }
        return DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance().apply {
                    // clear() empties every field, so the Date is midnight of the picked day in
                    // the default time zone rather than carrying the current time of day.
                    clear()
                    set(year, month, dayOfMonth)
                }
                onDateSelected(picked.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.minDate = minDate.time
            // The maximum is read once, when the dialog is created, and does not move forward
            // while the dialog stays open.
            datePicker.maxDate = System.currentTimeMillis()
        }
    }
}
