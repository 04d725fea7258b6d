package securestorage

import app.plugin.ResultSender
import storage2.withSecureStorage
import web.handler.BaseWebHandler

/** The local storage plugin's issecurehardware: whether the device keeps the app's keys in secure hardware. */
class IsSecureHardwareCommand : BaseWebHandler<Void>(Void::class.java) {
    override fun dispatch(param: Void?, user: ResultSender) = withSecureStorage(user) {
        user.success(it.isAvailable())
    }
}
