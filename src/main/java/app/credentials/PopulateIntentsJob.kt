/*
 * Consumes the activity's intent channel as a debounced flow. For each selected option it records
 * an analytics event, then turns the option into an effect or a job by the ordinal of its type.
 * invoke suspends while the channel stays open, and ButtonOptionTapped intents are dropped.
 */
package app.credentials

import cookies.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.rensatec.glomohybrid.infoscreen.optionlist.OptionListActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import tracking.OptionTracker

class PopulateIntentsJob(val activity: OptionListActivity) {
  suspend fun invoke() {
    // consumeAsFlow lets the channel be collected only once, so each channel supports one run of
    // invoke.
    activity.selection
      .value
      .intents
      .consumeAsFlow()
      .debounce(200L)
      .collect(IntentCollector(activity))
  }

  class IntentCollector(val activity: OptionListActivity) : FlowCollector<OptionListIntent> {
    override suspend fun emit(intent: OptionListIntent) {
      val viewModel = activity.viewModel
      when (intent) {
        is OptionListIntent.OptionSelected -> {
          val event = AnalyticsEvent.LOGIN_CREDENTIALS_MULTIOPTION_ERROR
          // option types are matched by their declaration order
          event.putParam("item", when (intent.data.type.ordinal) {
            0 -> "none"
            1, 2 -> when (intent.data.actionKey) {
              "keyRecovery" -> OptionTracker.Item.KEY_RECOVERY
              "digitalActivation" -> OptionTracker.Item.DIGITAL_ACTIVATION
              "retry" -> OptionTracker.Item.RETRY
              "webview" -> OptionTracker.Item.AFFILIATE
              else -> OptionTracker.Item.NONE
            }.value
            3 -> "callUs"
            4 -> "retry"
            else -> throw NoWhenBranchMatchedException()
          })
          viewModel.tracker.analytics.track(event)

          // Ordinal 0 is tracked but starts nothing. Ordinal 3 runs OpenDialerJob in the view
          // model's scope because fetching settings suspends.
          when (intent.data.type.ordinal) {
            1 ->
              viewModel.mutableEffect.trySend(OptionListEffect.NavigateTo(intent.data))
            2 ->
              viewModel.mutableEffect.trySend(OptionListEffect.NavigateToAffiliatePage(intent.data))
            3 ->
              viewModel.viewModelScope.launch {
                OpenDialerJob(viewModel).invoke()
              }
            4 ->
              viewModel.mutableEffect.trySend(OptionListEffect.Finish)
            else -> Unit
          }
        }
        is OptionListIntent.ButtonOptionTapped -> Unit
      }
    }
  }
}
