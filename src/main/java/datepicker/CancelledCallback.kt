/*
 * Reports a cancelled pick to the date callback as a failed Result carrying an Exception with the
 * message "Cancelled".
 */
package datepicker

import datecallback.DatePickedCallback
import java.util.Date

internal class CancelledCallback(
    private val picker: DateSelectionListener<*>,
    private val onDateSelected: DatePickedCallback
) : () -> Unit {

    override fun invoke() {
        onDateSelected(Result.failure<Date>(Exception("Cancelled")))
    }
}
