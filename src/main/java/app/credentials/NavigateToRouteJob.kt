/*
 * Follows the navigation flow for an option's action key. Once the route reports Loaded, it opens
 * the fixed "ixlenia" destination and closes the activity.
 */
package app.credentials

import com.rensatec.glomohybrid.infoscreen.optionlist.OptionListActivity
import kotlinx.coroutines.flow.FlowCollector
import app.navigate.WebLoadState
import options.OptionItem as OptionData

class NavigateToRouteJob(
  val option: OptionData,
  val activity: OptionListActivity
) {
  suspend fun invoke() {
    // With a null action key no flow is requested, and invoke returns at once.
    option
      .actionKey
      ?.let { route ->
        activity.navigationFlowSource
          .navigationFlow(route)
          .collect(NavigateRouteCollector(activity))
      }
  }

  class NavigateRouteCollector(val activity: OptionListActivity) : FlowCollector<WebLoadState> {
    override suspend fun emit(value: WebLoadState) {
      // Idle and every other state are ignored, so only Loaded leaves the screen.
      when (value) {
        is WebLoadState.Idle -> Unit
        is WebLoadState.Loaded -> {
          activity.router.navigate(activity, "ixlenia")
          activity.finish()
        }
        else -> Unit
      }
    }
  }
}
