package app.push.command

import app.plugin.ResultSender
import org.json.JSONArray
import push.manager.PushManager
import web.handler.BaseWebHandler

class GetTagsCommand(
    private val pushManager: PushManager
) : BaseWebHandler<Void>(Void::class.java, 0) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        // Copies the recent pushes into a list before serialising, so the JSON array reflects them at
        // this moment.
        val tags = pushManager.recentPushes.toList()
        val result = gson.toJson(tags)
        callback.sendResult(0, JSONArray(result))
    }
}
