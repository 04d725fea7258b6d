/*
 * Parses the request's dates and shows the picker on the given activity, replying through
 * DateSelectionListener.
 */
package app.datepicker

import android.app.Activity
import app.plugin.ResultSender
import datepicker2.DateParser
import errors.ErrorCode2
import activities.ActivityConsumer
import com.rensatec.datepicker.plugin.model.GetRequest

class ShowDatePickerAction(
    private val plugin: DatePickerPlugin,
    private val request: GetRequest,
    private val callback: ResultSender,
) : ActivityConsumer {

    override fun accept(activity: Activity) {
        val datePicker = plugin.datePicker

        // Defaults to yyyy-MM-dd; the listener reuses this parser, so replies match the request's
        // format.
        val formatter = DateParser(request.dateFormat ?: "yyyy-MM-dd")

        runCatching {
            DatePickerPlugin.buildModel(request, formatter)
        }.onFailure {
            callback.error(ErrorCode2.ErrorMalformedParam)
        }.onSuccess { model ->
            datePicker.show(activity, model, DateSelectionListener(plugin, formatter, callback))
        }
    }
}
