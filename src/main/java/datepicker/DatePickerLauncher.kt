package datepicker

import android.content.Context
import app.timing.Sample
import datecallback.DatePickedCallback

/**
 * Abstraction over showing a date picker so callers get the result through a callback.
 */
interface DatePickerLauncher {
    // Sample is internal, so the call is too.
    internal fun show(context: Context, datePickerParams: Sample, onDatePicked: DatePickedCallback)
}
