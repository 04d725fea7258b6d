/*
 * Turns a positive-button click on a Material picker into a successful Result holding a Date.
 */
package datepicker

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import datecallback.DatePickedCallback
import java.util.Date

internal class DateSelectionListener<S>(
    private val onDateSelected: DatePickedCallback
) : MaterialPickerOnPositiveButtonClickListener<S> {

    override fun onPositiveButtonClick(
        selection: S?
    ) {
        // The selection must be a non-null Long of milliseconds since the epoch; any other value
        // makes the cast throw.
        onDateSelected(Result.success(Date(selection as Long)))
    }
}
