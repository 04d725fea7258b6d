package tasks

import app.fingerprint.FingerprintKeyGenerator
import app.plugin.ResultSender
import app.sensor.Sensors
import com.rensatec.plugin.plusti.model.GetFingerprintParams
import errors.ErrorCode2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import web.handler.BaseWebHandler

/**
 * The PlusTI plugin's getfingerprint (kind 0): the device fingerprint block of the page's app action,
 * made on the activity last resumed; with none, the default error.
 */
class TaskCommand(val kind: Int) : BaseWebHandler<GetFingerprintParams>(GetFingerprintParams::class.java, { it.appActionKey != null }) {
    override fun dispatch(param: GetFingerprintParams, user: ResultSender) {
        val provider = bridge?.activityProvider
        if (provider?.isPresent != true) return user.error(ErrorCode2.ErrorDefault)
        MainScope().launch { user.success(FingerprintKeyGenerator().generate(provider.get(), Sensors(), param.appActionKey)) }
    }
}
