package base

import app.params.ParamFilter
import app.plugin.ResultSender
import app.user.AppUtils
import auth.biometric.BiometricPrompt2
import web.handler.BaseWebHandler

/**
 * The base of the biometrics plugin's commands: a call keeps its result sender, which [callback]
 * gives, and hands its decoded parameters with a new prompt builder to [execute]. The parameters
 * pass [filter] first, as every web handler's do.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBiometricCommand(type: Class<*>, utils: AppUtils, filter: ParamFilter<*>) :
    BaseWebHandler<Any?>(type as Class<Any?>, filter as ParamFilter<Any?>) {

    private var sender: ResultSender? = null

    /** The result sender of the call that runs. */
    fun callback(): ResultSender = sender!!

    abstract fun execute(p: Any?, builder: BiometricPrompt2.Builder)

    override fun dispatch(param: Any?, user: ResultSender) {
        sender = user
        execute(param, BiometricPrompt2.Builder())
    }
}
