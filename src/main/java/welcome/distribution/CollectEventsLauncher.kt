/*
 * Collects navigation events from the activity's view model and turns each into a navigation or
 * exit call on the welcome view model. collectEvents suspends while collecting. The inner
 * collector maps each Navigate target to its route and animation. It handles any Action event by
 * launching the Exit action, whatever the event carries.
 */
package welcome.distribution

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.router2.Route
import app.router2.WelcomeAction
import app.router2.WelcomeActionLauncher
import app.router2.WelcomeRoute
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import kotlinx.coroutines.flow.FlowCollector
import nx.WelcomeEvent

internal class CollectEventsLauncher(
    private val activity: WelcomeDistributionActivity
) {

    suspend fun collectEvents() {
        // Collection runs only while the activity is at least STARTED: it is cancelled on stop and
        // restarted on the next start, so events are not handled while the activity is in the
        // background.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.deeplinkFlow.collect(
                EventCollector(activity)
            )
        }
    }

    private class EventCollector(
        private val activity: WelcomeDistributionActivity
    ) : FlowCollector<WelcomeEvent> {

        override suspend fun emit(event: WelcomeEvent) {
            when (event) {
                is WelcomeEvent.Navigate -> {
                    when (event.target) {
                        // Navigating to the welcome route does nothing.
                        WelcomeRoute -> Unit
                        Route.WebAppRoute -> activity.welcomeViewModel.value.navigate(
                            activity,
                            Route.WebAppRoute.route,
                            Route.WebAppRoute.animation,
                            event.bundle
                        )
                        Route.WebViewRoute -> activity.welcomeViewModel.value.navigate(
                            activity,
                            Route.WebViewRoute.route,
                            Route.WebViewRoute.animation,
                            event.bundle
                        )
                    }
                }
                is WelcomeEvent.Action -> WelcomeActionLauncher(
                    activity.welcomeViewModel.value,
                    WelcomeAction.Exit,
                    activity
                ).launch()
            }
        }
    }
}
