package app.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import java.util.Calendar
import java.util.Date

/**
 * Picks a day between the minimum date and today, starting on the selected date; the chosen day
 * (at its start) goes to [onDateSelected]. The dates are kept in the arguments, so the framework
 * can restore the picker; the callback is not, and its owner sets it again.
 */
class DatePickerDialogFragment() : AppCompatDialogFragment() {

    var onDateSelected: ((Date) -> Unit)? = null

    constructor(selectedDate: Date, minDate: Date, onDateSelected: (Date) -> Unit) : this() {
        arguments = Bundle().apply {
            putLong(SELECTED_DATE, selectedDate.time)
            putLong(MIN_DATE, minDate.time)
        }
        this.onDateSelected = onDateSelected
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance().apply { timeInMillis = requireArguments().getLong(SELECTED_DATE) }
        return DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                val picked = Calendar.getInstance().apply {
                    clear()
                    set(year, month, dayOfMonth)
                }
                onDateSelected?.invoke(picked.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.minDate = requireArguments().getLong(MIN_DATE)
            datePicker.maxDate = System.currentTimeMillis()
        }
    }

    private companion object {
        const val SELECTED_DATE = "selectedDate"
        const val MIN_DATE = "minDate"
    }
}
