package ralvorix

import app.plugin.ResultSender
import response.CommandParamsMapper
import app.user.AppUtils
import web.handler.BaseWebHandler

/**
 * Returns the facets URL currently used by the SDK.
 *
 * Returns:
 * - success: result with the facets URL under "url", empty if unavailable
 */

class GetFacetsUrlHandler : BaseWebHandler<Void>(Void::class.java, 0) {
    val sdk = lazy { AppUtils.naturalAuthentication }

    override fun dispatch(params: Void?, callback: ResultSender) {
        try {
            // A missing fidoSdk or URL encodes as an empty string rather than an error.
            val url = sdk.value.fidoSdk?.facetsUrl
            callback.sendResult(0, CommandParamsMapper.singleEntry(url.orEmpty(), "url"))
        } catch (e: Exception) {
            callback.error(PrimaryButton.ErrorGetFacetsUrl)
        }
    }
}
