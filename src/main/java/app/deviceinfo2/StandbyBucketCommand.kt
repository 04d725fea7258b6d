package app.deviceinfo2

import app.plugin.ResultSender
import runner.CommandRunner
import web.handler.BaseWebHandler

class StandbyBucketCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            // Sends the name of the standby bucket as a string.
            val bucket = it.appStateProvider.standbyBucket().name

            callback.sendResult(0, bucket)
        }
    }
}
