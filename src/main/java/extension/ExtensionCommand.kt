package extension

import app.plugin.ResultSender
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Identity
import response.CommandParamsMapper
import web.handler.BaseWebHandler

/**
 * The page's getmarketingcloudid: the visitor's Experience Cloud id from the Adobe SDK's Identity
 * extension, or the SDK's error.
 */
class ExtensionCommand : BaseWebHandler<Void>(Void::class.java, 0) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        Identity.getExperienceCloudId(object : AdobeCallbackWithError<String> {
            override fun call(value: String?) {
                callback.success(value.orEmpty())
            }

            override fun fail(error: AdobeError?) {
                callback.sendResult(1, CommandParamsMapper.map(error?.errorCode ?: -1, error?.errorName ?: "Error"))
            }
        })
    }
}
