package app.bridge3

import app.plugin.ResultSender
import org.json.JSONArray
import web.handler.BaseWebHandler
import talbelia.SydeVioUtils

class GetFeaturesCommand(type: Class<Void>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
            // Features are only read once document capture is initialized; the check is handed the
            // callback.
            SydeVioUtils.runIfInitialized(callback) {
                // The feature list is sent as a JSON array with code 0.
                callback.sendResult(0, JSONArray(it.getFeatures(mApplication)))
            }
    }
}
