package securestorage

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.GetSecureParam
import kotlinx.coroutines.MainScope
import plugin.localstorage.launchSecure
import plugin.localstorage.parseAndSend
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/** The local storage plugin's getsecure: the value kept under the page's biometric-protected key, once the user confirms. */
class SecureStorageCommand : BaseWebHandler<GetSecureParam>(GetSecureParam::class.java, ValidParamsFilter()) {
    override fun dispatch(param: GetSecureParam, user: ResultSender) = MainScope().launchSecure(user) {
        (get(storageData(param)) as String).parseAndSend(user)
    }
}
