/*
 * Shows a Material date picker built from the Sample's default, minimum and maximum dates and its
 * weekend flag, and reports the outcome through one callback: success with the chosen Date, or
 * failure when cancelled.
 */
package datepicker

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.timing.Sample
import app.util.AppUtils
import com.rensatec.datepicker.R
import com.rensatec.datepicker.validator.DayValidator
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import datecallback.DatePickedCallback

class MaterialDatePickerLauncher : DatePickerLauncher {

    override fun show(
        context: Context,
        datePickerParams: Sample,
        onDatePicked: DatePickedCallback
    ) {
        // Typed Long because MaterialDatePicker.Builder.datePicker() builds a single-date picker
        // whose selection is a Long of UTC milliseconds.
        val listener = DateSelectionListener<Long>( onDatePicked )
        val datePicker = MaterialDatePicker.Builder.datePicker().apply {
            setTitleText( context.getString( R.string.date_picker_title ) )
            // The default date becomes the selection even if isValidTimeout rejects it; only the
            // open month, start and end are guarded by that check.
            setSelection( datePickerParams.defaultDate )
            setCalendarConstraints( CalendarConstraints.Builder().apply {
                setValidator( DayValidator(
                    datePickerParams.minDate,
                    datePickerParams.maxDate,
                    datePickerParams.disableWeekends
                ) )
                if( AppUtils.isValidTimeout( datePickerParams.defaultDate ) ) {
                    setOpenAt( datePickerParams.defaultDate )
                }
                if( AppUtils.isValidTimeout( datePickerParams.minDate ) ) {
                    setStart( datePickerParams.minDate )
                }
                if( AppUtils.isValidTimeout( datePickerParams.maxDate ) ) {
                    setEnd( datePickerParams.maxDate )
                }
            }.build() )
        }.build()
        datePicker.addOnPositiveButtonClickListener(listener)
        // The Cancel button and dialog cancellation (back press or a touch outside) share this one
        // CancelledCallback, so both report the same failure.
        val cancelled = CancelledCallback(
            listener,
            onDatePicked
        )
        datePicker.addOnNegativeButtonClickListener( CancelClickListener( cancelled ) )
        datePicker.addOnCancelListener( DismissListener( cancelled ) )
        // The context must be an AppCompatActivity or the cast throws ClassCastException; the
        // picker's own toString() serves as the fragment tag.
        datePicker.show( ( context as AppCompatActivity ).supportFragmentManager, datePicker.toString() )
    }
}
