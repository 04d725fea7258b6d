package app.push.command

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.plugin.ResultSender
import responses.CommandParamsMapper
import web.handler.BaseWebHandler

class NotificationStatusCommand(paramClass: Class<*>?, numExpectedParams: Int) : BaseWebHandler(
    paramClass,
    numExpectedParams
) {
    override fun dispatch(params: Any?, callback: ResultSender) {
        // The application context is used for the notification check.
        val context: Context = this.context.applicationContext
        val areNotificationsEnabled: Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        // Status 2 means notifications are enabled and 1 that they are disabled; both are sent
        // with result code 0.
        if (areNotificationsEnabled) {
            val jsonObject = CommandParamsMapper.valueJson(2, STATUS_KEY)
            callback.sendResult(0, jsonObject)
        } else {
            val jsonObject = CommandParamsMapper.valueJson(1, STATUS_KEY)
            callback.sendResult(0, jsonObject)
        }
    }

}
/**
 * Key under which NotificationStatusCommand reports the status value.
 */
const val STATUS_KEY = "status"
