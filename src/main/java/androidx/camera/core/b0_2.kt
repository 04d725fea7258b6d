package androidx.camera.core

import alravel.ReceiptAction
import android.os.Bundle
import channel.ChannelKey
import channel.ChannelReactions
import io.reactivex.rxjava3.functions.BiFunction
import app.web.WebBridge
import login4.LoginManager
import app.channels.AppReadyChannels
import app.message.info.MessageType
import com.rensatec.glomohybrid.login.presentation.view.LoginIntent
import com.rensatec.glomohybrid.ui.R
import login.viewmodel.LoginGlobalViewModel
import login.viewmodel.PreloadNavigationCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import snackbar.SnackbarSpec
import zip.ZipActions
import app.reaction.Reaction
import app.biometric.BiometricState
import app.biometric.BiometricAvailability
import biometriclogin.BiometricLoginViewModel
import com.rensatec.component.dm.headers.interceptor.AccessToken

/**
 * The merged channel strategy that the app's channel objects name b0_2 (no file holds it), in the
 * roles those channels give it: as an encoder it hands the page the auth-token channel's token as
 * that channel's decoder reads it back (token and type); as a decoder it reads the page's "value"
 * string, as the dynamic-module channels' other decoder does; as a reaction (the landing page's
 * anonymous-token chain) it has the login component start an anonymous session (as the web
 * screen's reaction 3 to its activity's back, the web content goes back a page; the login page's
 * steps below); as the web
 * container's zipper (IxleNiaView's loader) it keeps the page's state once the hide delay is over.
 */
class b0_2(val kind: Int) : ChannelKey.Transformer<Any?>, ChannelKey.BundleParser<Any?>,
    ChannelReactions.Handler<Any?, Any?>, BiFunction<Any, Any, Any>, Reaction.Filter {

    override fun transform(value: Any?): Any =
        (value as AccessToken).let { mapOf("token" to it.token, "type" to it.type) }

    override fun parse(bundle: Bundle): Any? = bundle.get("value") as String

    override fun handle(c: Any?, p: Any?) {
        when (kind) {
            // The biometric login's: 1 biometrics are no longer known to be available, 2 after a
            // retry asked for biometrics are ready again.
            1 -> (c as BiometricLoginViewModel).setStatus(BiometricAvailability.NotAvailable())
            2 -> (c as BiometricLoginViewModel).setStatus(BiometricAvailability.Ready)
            3 -> (c as WebBridge).webView.let { if (it.canGoBack()) it.goBack() }
            // The login page's steps: 5 the biometric retry screen asked for another try, the view
            // model's biometric login runs again; 6 every action the login waited for has come, the
            // route after the login loads in the web content, whose load is the loader's last step
            // (the login page then opens the web screen); 7 the web app reports it is ready, which
            // the login page's zip waits for; 8 the session closed for inactivity, the login
            // screen says so.
            5 -> (c as LoginGlobalViewModel).processIntent(LoginIntent.BiometricAction)
            6 -> (c as LoginGlobalViewModel).let { it.viewModelScope.launch { PreloadNavigationCoroutine(it, it.navigationFlowSource).run() } }
            7 -> (c as ZipActions).send(AppReadyChannels.appReadyAction, p)
            8 -> (c as LoginGlobalViewModel).showSnackbar(
                SnackbarSpec.Button(R.string.half_modal_expired_session_message, 4000, MessageType.INFO)
            )
            else -> (c as LoginManager).anonymousLogin()
        }
    }

    override fun apply(delayTick: Any, pageState: Any): Any = pageState

    /** As the biometric login's condition 5: the password is blocked after too many attempts. */
    override fun test(data: Any?): Boolean =
        if (kind == 10) data is ReceiptAction.DownloadAction // the file feature's pdf document condition
        else data is BiometricState.BlockedPassword || data is BiometricState.UserLockOut
}
