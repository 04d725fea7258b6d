/*
 * Collects view states from the activity's view model and applies each one to the screen. Loading
 * sets a loading flag. A cached user gets analytics and a personalised first pager text, a new
 * user gets analytics only, and Navigate launches the Welcome action. collectViewStates suspends
 * for as long as the flow emits.
 */
package welcome.distribution

import android.view.View
import app.router2.WelcomeAction
import app.router2.WelcomeActionLauncher
import app.util4.splitFilterJoin
import com.rensatec.glomohybrid.welcome.R
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import cookies.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector
import nx.WelcomeViewState

internal class CollectViewStatesLauncher(
    private val activity: WelcomeDistributionActivity
) {

    suspend fun collectViewStates() {
        // Unlike the event collection, this collect is not tied to the lifecycle, so it runs until
        // the caller's coroutine is cancelled.
        activity.viewModel.deeplinksFlow.collect(
            ViewStateCollector(activity)
        )
    }

    private class ViewStateCollector(
        private val activity: WelcomeDistributionActivity
    ) : FlowCollector<WelcomeViewState> {

        override suspend fun emit(state: WelcomeViewState) {
            when (state) {
                is WelcomeViewState.Loading -> {
                    // Only sets the flag to true; no branch here sets it back to false.
                    activity.viewModel.loading.value = true
                }
                is WelcomeViewState.CachedUser -> {
                    activity.analyticsTracker.value.track(
                        AnalyticsEvent.WELCOME_USER_DISTRIBUTION_CACHED
                    )

                    activity.binding.newUserContent.visibility = View.GONE

                    // The greeting is replaced only when splitFilterJoin returns non-null;
                    // otherwise the texts are left unchanged. The new user content is hidden
                    // either way.
                    state.userName.splitFilterJoin("")?.let { username ->
                        activity.textSwitchHandler.texts = (
                            activity.resources.getStringArray(R.array.welcome_pager_texts).apply {
                                // The first page greets the cached user by name
                                this[0] =
                                    activity.getString(R.string.welcome_pager_cached, username)
                            }
                        )
                    }
                }
                is WelcomeViewState.NewUser -> {
                    activity.analyticsTracker.value.track(
                        AnalyticsEvent.WELCOME_USER_DISTRIBUTION_NEW
                    )
                }
                is WelcomeViewState.Navigate -> {
                    WelcomeActionLauncher(
                        activity.welcomeViewModel.value,
                        WelcomeAction.Welcome,
                        activity
                    ).launch()
                }
            }
        }
    }
}
