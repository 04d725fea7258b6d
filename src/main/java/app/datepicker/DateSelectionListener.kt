/*
 * Receives the picker's outcome as a Result<Date> and answers the request exactly once. A success
 * is formatted with the same DateParser used for the request and sent as JSON {"selectedDate":
 * ...} with code 0, while a failure is reported as ErrorCanceled.
 */
package app.datepicker

import app.plugin.ResultSender
import datepicker2.DateParser
import errors.ErrorCode2
import org.json.JSONObject
import java.util.Date

class DateSelectionListener(
    private val plugin: DatePickerPlugin,
    private val formatter: DateParser,
    private val callback: ResultSender,
) : (Result<Date>) -> Unit {

    override fun invoke(model: Result<Date>) {
        if (model.isSuccess) {
            model.getOrThrow().let { date ->
                val formattedDate = formatter.formatter.format(date)

                val result = JSONObject().also {
                    it.put("selectedDate", formattedDate)
                }

                callback.sendResult(0, result)
            }
        }

        if (model.isFailure) {
            callback.error(ErrorCode2.ErrorCanceled)
        }
    }
}
