package app.deviceinfo2

import app.plugin.ResultSender
import runner.CommandRunner
import web.handler.BaseWebHandler

class UuidCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            // Sends the value that timeInfo reports as the UTC offset.
            val utcOffset = it.timeInfo.getUtcOffset()
            callback.sendResult(0, utcOffset)
        }
    }
}
