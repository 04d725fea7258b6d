package ui.login

import android.view.View
import androidx.fragment.app.DialogFragment
import app.router2.WelcomeAction
import app.router2.WelcomeActionLauncher
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.glomohybrid.webview.WebViewActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import cookies.AnalyticsEvent
import kotlinx.coroutines.launch

// Click handler shared by several screens: actionId selects the handler, target is the screen it acts on.
// The merged class's other handlers stand in ViewClickListener.2.kt, which the build leaves out.
class ViewClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    /**
     * Each actionId expects its own target type; a mismatched pairing throws ClassCastException at
     * the cast.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                    val loginView = target as LoginCredentialsView
                    // The button update is a suspend call, so it runs in the view's coroutine
                    // scope, not on the click itself.
                    loginView.launch { loginButtonUpdateCoroutine(loginView) }
            }
            5 -> {
                    (target as DialogFragment).dismiss()
            }
            10 -> {
                    (target as WebViewActivity).finish()
            }
            11 -> {
                    val activity = target as WelcomeDistributionActivity
                    val viewModel = activity.welcomeViewModel.value
                    // The navigation runs in a coroutine, while the analytics event below is
                    // recorded right away, so tracking does not wait for navigation to finish.
                    viewModel.launch {
                    WelcomeActionLauncher(viewModel, WelcomeAction.Welcome, activity).launch()
                }
                    activity.analyticsTracker.value.trackEvent(AnalyticsEvent.WELCOME_USER_DISTRIBUTION_ACCESS)
            }
        }
    }
}
