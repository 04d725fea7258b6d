package app.deviceinfo2

import app.plugin.ResultSender
import runner.CommandRunner
import web.handler.BaseWebHandler

class ConnectionTypeCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            // Sends the name of the connection type as a string.
            val type = it.deviceStateProvider.connectionType().name

            callback.sendResult(0, type)
        }
    }
}
