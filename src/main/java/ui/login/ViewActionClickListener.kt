/*
 * Routes a view click to one action chosen by actionId and casts target to the type that action
 * needs. Actions either launch a coroutine on the login view, invoke a plain function, finish an
 * activity, open the web app from the welcome screen, dismiss a dialog, or go back from the
 * document selector.
 */
package ui.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.koin2.KoinComponent.KoinGlobalHolder
import app.landing.viewmodel.Route
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import cookies.AnalyticsEvent
import nx.WelcomeEvent
import nx.WelcomeIntent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import qualifier.QualifierFactory
import kotlinx.coroutines.launch
import torrinor.flow.DocumentSelectorFragment

// Click handler shared by several screens: actionId selects the handler, target is the screen it acts on.
// The merged class's other handlers stand in ViewActionClickListener.2.kt, which the build leaves out.
class ViewActionClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    /**
     * A target of the wrong type for its id throws ClassCastException, and an id with no branch
     * ignores the click.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                    val loginView = target as LoginCredentialsView
                    // The coroutine is launched on loginView itself, so it runs in that view's
                    // coroutine scope rather than in this listener.
                    loginView.launch { rememberPasswordCoroutine(loginView) }
            }
            1 -> {
                    (target as Function0<*>).invoke()
            }
            7 -> {
                    // Because of the safe cast, a Context that is not an Activity is left
                    // untouched.
                    val context = target as Context
                    (context as? Activity)?.finish()
            }
            10 -> {
                    val activity = target as WelcomeDistributionActivity
                    val navigator = activity.viewModel
                    // The Bundle is looked up under this named qualifier.
                    val qualifier = QualifierFactory.named("cuenta_en_linea_web_app_bundle")
                    // The bundle comes from the component's own scope when it has one, else from the root scope
                    val component: Any = navigator.koinComponent
                    // Reading scopeRegistry needs Koin's internal-API opt-in.
                    @OptIn(KoinInternalApi::class)
                    val scope = if (component is KoinScopeComponent) {
                        component.scope
                    } else {
                        KoinGlobalHolder.getGlobalKoin().scopeRegistry.rootScope
                    }
                    // Koin resolves the Bundle registered for that class and qualifier in
                    // whichever scope was chosen above.
                    val bundle = scope.get<Bundle>(Bundle::class, qualifier)
                    val webAppIntent = WelcomeIntent.OpenWebApp(bundle)
                    val intent: WelcomeIntent = webAppIntent
                    val eventDispatcher = navigator.eventDispatcher
                    when (intent) {
                        is WelcomeIntent.OpenWeb -> eventDispatcher.send(
                            WelcomeEvent.Navigate(WelcomeEvent.Navigate.Type.OPEN_WEB, route = Route(intent.url)),
                        )
                        is WelcomeIntent.OpenExternalWeb -> eventDispatcher.send(
                            WelcomeEvent.Navigate(WelcomeEvent.Navigate.Type.OPEN_EXTERNAL_WEB, bundle = intent.bundle),
                        )
                        else -> eventDispatcher.send(
                            WelcomeEvent.Navigate(WelcomeEvent.Navigate.Type.OPEN_WEB_APP, bundle = webAppIntent.bundle),
                        )
                    }
                    // The analytics event is tracked only after the navigation event has been sent
                    // to the dispatcher.
                    activity.analyticsTracker.value.trackEvent(AnalyticsEvent.WELCOME_USER_DISTRIBUTION_REGISTER)
            }
            // Dismissing the DialogFragment closes its dialog without any further callback from
            // here.
            9 -> {
                    (target as DialogFragment).dismiss()
            }
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity when clicked.
            12 -> {
                    (target as DocumentSelectorFragment).requireActivity().onBackPressed()
            }
        }
    }
}
