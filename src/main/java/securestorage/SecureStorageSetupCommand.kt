package securestorage

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.SetSecureParam
import kotlinx.coroutines.MainScope
import plugin.localstorage.launchSecure
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/** The local storage plugin's setsecure: keeps the page's value under its biometric-protected key, once the user confirms. */
class SecureStorageSetupCommand : BaseWebHandler<SetSecureParam>(SetSecureParam::class.java, ValidParamsFilter()) {
    override fun dispatch(param: SetSecureParam, user: ResultSender) = MainScope().launchSecure(user) {
        save(storageData(param), param.value!!)
        user.success()
    }
}
