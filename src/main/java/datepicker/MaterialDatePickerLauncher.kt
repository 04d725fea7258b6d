package datepicker

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.timing.Sample
import app.util.AppUtils
import com.rensatec.datepicker.R
import com.rensatec.datepicker.validator.DayValidator
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import datecallback.DatePickedCallback

/**
 * Shows a Material single-date picker and reports either the chosen Date or a cancellation
 * failure.
 */
class MaterialDatePickerLauncher : DatePickerLauncher {

    override fun show(
        context: Context,
        datePickerParams: Sample,
        onDatePicked: DatePickedCallback
    ) {
        val listener = DateSelectionListener<Long>( onDatePicked )
        val datePicker = MaterialDatePicker.Builder( SingleDateSelector() ).apply {
            titleText = context.getString( R.string.date_picker_title )
            // Resetting the resource id keeps the string title set just above from being
            // overridden.
            titleTextResId = 0
            selection = datePickerParams.startMillis
            calendarConstraints = CalendarConstraints.Builder().apply {
                // The validator receives the same bounds that are applied below to the calendar
                // range.
                validator = DayValidator(
                    datePickerParams.endMillis,
                    datePickerParams.elapsedMillis,
                    datePickerParams.valid
                )
                // Each bound is applied only when AppUtils accepts it, so an invalid value leaves
                // the builder default in place.
                if( AppUtils.isValidTimeout( datePickerParams.startMillis ) ) {
                    openAt = datePickerParams.startMillis
                }
                if( AppUtils.isValidTimeout( datePickerParams.endMillis ) ) {
                    start = datePickerParams.endMillis
                }
                if( AppUtils.isValidTimeout( datePickerParams.elapsedMillis ) ) {
                    end = datePickerParams.elapsedMillis
                }
            }.build()
        }.build()
        // Success goes through the positive button listener; both negative click and cancel map to
        // the same failure callback.
        datePicker.onPositiveButtonClickListeners.add(listener)
        val cancelled = CancelledCallback(
            listener,
            onDatePicked
        )
        datePicker.onNegativeButtonClickListeners.add( CancelClickListener( cancelled ) )
        datePicker.onCancelListeners.add( DismissListener( cancelled ) )
        // The context must be an AppCompatActivity, otherwise this cast throws; the picker's own
        // toString is used as its fragment tag.
        datePicker.show( ( context as AppCompatActivity ).supportFragmentManager, datePicker.toString() )
    }
}
