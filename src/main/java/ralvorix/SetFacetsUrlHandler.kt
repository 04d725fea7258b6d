package ralvorix

import com.rensatec.plugin.naturalauthentication.domain.model.FacetsUrlParams
import app.user.AppUtils
import app.plugin.ResultSender
import web.handler.BaseWebHandler

/**
 * Sets the FIDO facets URL.
 *
 * Params:
 * - facetsUrl: URL where the facets declaration is hosted
 */

class SetFacetsUrlHandler : BaseWebHandler<FacetsUrlParams>(FacetsUrlParams::class.java, 0) {
    val sdk = lazy { AppUtils.naturalAuthentication }

    override fun dispatch(params: FacetsUrlParams, callback: ResultSender) {
        val sdk = sdk.value
        // When naturalAuthentication is null, the call fails with an error. When only fidoSdk is
        // null, the call is skipped and success is still reported.
        if (sdk != null) {
            sdk.fidoSdk?.setFacetsUrl(params.facetsUrl)
            callback.success()
        } else {
            callback.error(PrimaryButton.ErrorSettingFacetsUrl)
        }
    }
}
