package app.push.command

import app.plugin.ResultSender
import org.json.JSONArray
import pushcore.PushManager
import web.handler.BaseWebHandler

class GetTagsCommand(
    private val pushManager: PushManager
) : BaseWebHandler(Void::class.java, 0) {

    override fun dispatch(params: Any?, callback: ResultSender) {
        // Copies the tags into a list before serialising, so the JSON array reflects them at this
        // moment.
        val tags = pushManager.tags.toList()
        val result = gson.toJson(tags)
        callback.sendResult(0, JSONArray(result))
    }
}
