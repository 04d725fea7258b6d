package securestorage

import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.InvalidateSecureKeyParam
import storage2.ValidParamsFilter
import storage2.withSecureStorage
import web.handler.BaseWebHandler

/** The local storage plugin's invalidatesecurekey: the page's key and the value kept under it go. */
class SecureStorageQueryCommand :
    BaseWebHandler<InvalidateSecureKeyParam>(InvalidateSecureKeyParam::class.java, ValidParamsFilter()) {
    override fun dispatch(param: InvalidateSecureKeyParam, user: ResultSender) = withSecureStorage(user) {
        it.remove(param.key!!)
        user.success()
    }
}
