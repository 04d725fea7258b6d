package securestorage

import app.params.ParamFilter
import app.plugin.ResultSender
import com.rensatec.plugin.localstorage.params.IsBiometricAvailableParam
import plugin.localstorage.toAuthenticationType
import storage2.withSecureStorage
import web.handler.BaseWebHandler

/** The local storage plugin's isbiometricavailable: whether the device can confirm with the page's authentication type. */
class IsBiometricAvailableCommand(type: Class<IsBiometricAvailableParam>, filter: ParamFilter<IsBiometricAvailableParam>) :
    BaseWebHandler<IsBiometricAvailableParam>(type, filter) {
    override fun dispatch(param: IsBiometricAvailableParam, user: ResultSender) = withSecureStorage(user) {
        user.success(it.isSupported(mApplication, param.authenticationType!!.toAuthenticationType()))
    }
}
