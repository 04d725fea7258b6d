package extension

import app.plugin.ResultSender
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import web.handler.BaseWebHandler

/**
 * The page's getprivacystatus: the Adobe SDK's privacy status as the number the page sets it with
 * (0 opted in, 1 opted out, 2 unknown).
 */
class ExtensionActionCommand : BaseWebHandler<Void>(Void::class.java, 0) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        MobileCore.getPrivacyStatus { status -> callback.success((status ?: MobilePrivacyStatus.UNKNOWN).ordinal) }
    }
}
