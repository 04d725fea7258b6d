/*
 * Applies options to one push service synchronously through the push manager. It replies success
 * if configure returns, and a code-1 result with mapped code 10 if it throws.
 */
package app.push.command

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.params.SetOptionsParams
import push.manager.PushManager
import push.options.SetOptionsValidator
import response.CommandParamsMapper
import web.handler.BaseWebHandler

/**
 * Receives [SetOptionsParams] to apply options to a push service.
 */
class SetOptionsCommand(private val pushManager: PushManager) : BaseWebHandler<SetOptionsParams>(SetOptionsParams::class.java, SetOptionsValidator) {

    override fun dispatch(params: SetOptionsParams?, callback: ResultSender) {
        val result = runCatching {
            // The !! assertions run inside runCatching, so a null serviceId or null options also
            // gets the error reply.
            pushManager.configure(params?.serviceId!!, params.options!!)
        }
        if (result.isSuccess) {
            callback.success()
        }
        if (result.exceptionOrNull() != null) {
            callback.sendResult(1, CommandParamsMapper.map(10, "Handler Not Found"))
        }
    }
}
