/*
 * Receives a GetRequest and routes it. When an activity is present, ShowDatePickerAction shows the
 * picker; otherwise CancelNotAvailableTask reports ErrorNotAvailable. The companion buildModel is
 * called by ShowDatePickerAction inside runCatching, and it converts the request's date strings
 * into the Sample that the launcher shows.
 */
package app.datepicker

import app.plugin.ResultSender
import app.timing.Sample
import com.rensatec.datepicker.plugin.model.GetRequest
import datepicker.DatePickerLauncher
import datepicker.MaterialDatePickerLauncher
import datepicker2.DateParser
import datepicker2.DefaultDatePredicate
import web.handler.BaseWebHandler

class DatePickerPlugin(datePicker: MaterialDatePickerLauncher) :
    BaseWebHandler<GetRequest>(GetRequest::class.java, DefaultDatePredicate()) {

    /**
     * ShowDatePickerAction reads this launcher to show the dialog.
     */
    val datePicker: DatePickerLauncher = datePicker

    override fun dispatch(params: GetRequest, callback: ResultSender) {
        val model = params

        val activity = bridge.activityProvider?.takeIf { it.isPresent }?.get()
        if (activity != null) ShowDatePickerAction(this, model, callback).accept(activity) else CancelNotAvailableTask(callback).run()
    }

    companion object {
        fun buildModel(model: GetRequest, formatter: DateParser): Sample {
            val dateMillis = formatter.parseMillis(model.defaultDate)

            // Only defaultDate is validated; minDate and maxDate reach Sample unchecked, so a -1
            // result for either of them passes through.
            if (dateMillis == -1L) {
                throw IllegalArgumentException("Error parsing date with format ${formatter.format}")
            }

            return Sample(
                dateMillis,
                formatter.parseMillis(model.minDate),
                formatter.parseMillis(model.maxDate),
                model.disableWeekends
            )
        }
    }
}
