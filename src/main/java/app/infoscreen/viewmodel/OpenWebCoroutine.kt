/*
 * Starts web navigation in viewModelScope and mirrors its load states into the view model. Idle
 * sets isLoading to true, and Loaded clears it and posts a Route event for pageSource. Any other
 * state is ignored.
 */
package app.infoscreen.viewmodel

import androidx.lifecycle.viewModelScope
import app.landing.viewmodel.Route
import app.navigate.WebLoadState
import com.rensatec.glomohybrid.base.PageTransition
import event.ConsumableEvent
import kotlinx.coroutines.launch

fun InfoScreenViewModel.openWeb(
  url: String, data: Any?, pageSource: PageTransition
) {
  // The collection is cancelled when the view model is cleared, so a late Loaded state is never
  // posted.
  viewModelScope.launch {
    webFlowService.value.navigationFlow(url, args = data).collect { loadState ->
      if (loadState is WebLoadState.Idle) {
        isLoading.value = true
      } else if (loadState is WebLoadState.Loaded) {
        isLoading.value = false
        mutableResult.value = ConsumableEvent(
          Route("ixlenia", pageSource)
        )
      }
    }
  }
}
