/*
 * Entry command for biometric authentication. It casts the incoming params and launches
 * AuthenticateCoroutine on a main-thread scope, so results reach the callback asynchronously.
 */
package biometrics.command

import app.user.AppUtils
import auth.biometric.BiometricPrompt2
import base.BaseBiometricCommand
import sdk.SdkUtils
import com.rensatec.plugin.biometrics.command.params.BiometricParams
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BiometricCommand(ignored: Int) : BaseBiometricCommand(
    BiometricParams::class.java,
    AppUtils,
    SdkUtils<BiometricParams>(1)
), CoroutineScope {

    /**
     * MainScope supplies the context used by every launch from this command, through the
     * coroutineContext override below.
     */
    private val scope = MainScope()

    override fun execute(p: Any?, builder: BiometricPrompt2.Builder) {
        val params = p as BiometricParams?
        launch(CommandExceptionHandler(CoroutineExceptionHandler,this)) {
            // Exceptions thrown inside run go to CommandExceptionHandler instead of crashing the
            // scope.
            AuthenticateCoroutine(builder,params,this@BiometricCommand).run()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
