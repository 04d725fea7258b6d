package extension

import app.analytics.DefaultParamFilter
import app.plugin.ResultSender
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.rensatec.plugin.analyticsdata.command.params.SetPrivacyStatusParams
import web.handler.BaseWebHandler

/**
 * The page's setprivacystatus: sets the Adobe SDK's privacy status from the page's number (0 opted
 * in, 1 opted out, 2 unknown); other numbers are refused by the parameters' check.
 */
internal class ExtensionMappedCommand(filter: DefaultParamFilter) : BaseWebHandler<SetPrivacyStatusParams>(filter) {
    override fun dispatch(params: SetPrivacyStatusParams, callback: ResultSender) {
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.values()[params.status])
        callback.success()
    }
}
