/*
 * Contract for showing a date picker configured by a Sample and delivering the outcome to a
 * callback.
 */
package datepicker

import android.content.Context
import app.timing.Sample
import datecallback.DatePickedCallback

interface DatePickerLauncher {
    fun show(context: Context, datePickerParams: Sample, onDatePicked: DatePickedCallback)
}
