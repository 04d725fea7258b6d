/*
 * Forwards an inbox message event to the service manager that withTrackerHandler passes to the
 * block. It sends one reply based on the outcome: success, a code-1 result with mapped code 11 for
 * NotImplementedError, or the default error otherwise.
 */
package app.push.command

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.params.TrackInboxMessageParams
import errors.ErrorCode2
import push.manager.PushManager
import response.CommandParamsMapper
import plugin.validation.FieldPresenceValidator
import push.requests.withTrackerHandler
import web.handler.BaseWebHandler

/**
 * Receives [TrackInboxMessageParams] to track message events.
 */
class TrackInboxMessageCommand(private val pushManager: PushManager) : BaseWebHandler<TrackInboxMessageParams>(TrackInboxMessageParams::class.java, FieldPresenceValidator(FIELDS_NUMBER)) {

    override fun dispatch(params: TrackInboxMessageParams?, callback: ResultSender) {
        // The serviceId must be present: this assertion sits outside runCatching, so a null throws
        // from dispatch and sends no reply.
        val serviceId = params?.serviceId!!
        withTrackerHandler(pushManager, serviceId, callback) { serviceManager ->
            val result = runCatching {
                // Missing data is sent as an empty map. A null messageId throws inside runCatching
                // and gets the default error.
                serviceManager.onEventReceived(params.messageId!!, params.data ?: emptyMap<String, Any>())
            }
            if (result.isSuccess) {
                callback.success()
            }
            // runCatching catches any Throwable, so NotImplementedError, an Error rather than an
            // Exception, reaches this when.
            result.exceptionOrNull()?.let {
                when (it) {
                    is NotImplementedError -> callback.sendResult(1, CommandParamsMapper.map(11, "The Action is not implemented on Tracker Handler: Action: open"))
                    else -> callback.error(ErrorCode2.ErrorDefault)
                }
            }
        }
    }

    companion object {
        const val FIELDS_NUMBER = 5
    }
}
