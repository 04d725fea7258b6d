package app.datepicker

import android.app.Activity
import app.plugin.ResultSender
import datepicker2.DateParser
import errors.ErrorCode
import consumer.ActivityConsumer
import com.rensatec.datepicker.plugin.model.GetRequest

class ShowDatePickerAction(
    private val plugin: DatePickerPlugin,
    private val request: GetRequest,
    private val callback: ResultSender,
) : ActivityConsumer {

    override fun accept(activity: Activity) {
        val datePicker = plugin.datePicker

        // Requests without a dateFormat fall back to ISO-style dates, and the same formatter
        // parses inputs and formats the selected result.
        val formatter = DateParser(request.dateFormat ?: "yyyy-MM-dd")

        runCatching {
            DatePickerPlugin.buildModel(request, formatter)
        }.onFailure {
            callback.error(ErrorCode.ErrorMalformedParam)
        }.onSuccess { model ->
            datePicker.show(
                activity = activity,
                model = model,
                callback = DateSelectionListener(plugin, formatter, callback)
            )
        }
    }
}
