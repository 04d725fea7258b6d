/*
 * Passes the quick-auth flag to the FIDO SDK and reports success. It reports
 * ErrorSettingQuickAuthEnabled only when the SDK object is null.
 */
package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.QuickAuthParams
import app.user.AppUtils
import app.plugin.ResultSender
import web.handler.BaseWebHandler

/**
 * Enables or disables Quick Authentication.
 *
 * Params:
 * - quickAuthEnabled: Boolean indicating whether to enable quick auth
 */

class SetQuickAuthEnabledHandler : BaseWebHandler<QuickAuthParams>(QuickAuthParams::class.java, 0) {
    val sdk = lazy { AppUtils.naturalAuthentication }

    override fun dispatch(params: QuickAuthParams, callback: ResultSender) {
        val sdk = sdk.value
        if (sdk != null) {
            // When fidoSdk is null this call is skipped, yet success is still sent. There is no
            // try block here, so an exception from the SDK propagates to the caller.
            sdk.fidoSdk?.setQuickAuthEnabled(params.quickAuthEnabled)
            callback.success()
        } else {
            callback.error(PrimaryButton.ErrorSettingQuickAuthEnabled)
        }
    }
}
