/*
 * Reports whether the app's notifications are enabled, using NotificationManagerCompat on the
 * handler's application. The answer is a JSON object whose "status" is 2 when enabled and 1 when
 * disabled, sent with result code 0 either way.
 */
package app.push.command

import androidx.core.app.NotificationManagerCompat
import app.plugin.ResultSender
import org.json.JSONObject
import web.handler.BaseWebHandler

class NotificationStatusCommand(paramClass: Class<Void>, numExpectedParams: Int) : BaseWebHandler<Void>(
    paramClass,
    numExpectedParams
) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        val areNotificationsEnabled: Boolean =
            NotificationManagerCompat.from(mApplication).areNotificationsEnabled()

        if (areNotificationsEnabled) {
            val jsonObject = JSONObject().put(STATUS_KEY, 2)
            callback.sendResult(0, jsonObject)
        } else {
            val jsonObject = JSONObject().put(STATUS_KEY, 1)
            callback.sendResult(0, jsonObject)
        }
    }

}
/**
 * Top-level key shared by both branches of the dispatch above.
 */
const val STATUS_KEY = "status"
