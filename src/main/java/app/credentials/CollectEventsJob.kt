/*
 * Turns the view model's effect stream into screen actions: dialing, finishing, route navigation
 * or opening the affiliate page. invoke suspends while the effect flow is collected, and
 * EventCollector handles each effect in arrival order.
 */
package app.credentials

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.rensatec.glomohybrid.infoscreen.optionlist.OptionListActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.launcher2.ActionLauncherImpl
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class CollectEventsJob(val activity: OptionListActivity) {
  suspend fun invoke() {
    activity.viewModel.effect
      .collect(EventCollector(activity))
  }

  class EventCollector(val activity: OptionListActivity) : FlowCollector<OptionListEffect> {
    override suspend fun emit(value: OptionListEffect) {
      when (value) {
        is OptionListEffect.OpenDialer ->
          ActionLauncherImpl(activity).dialPhone(value.phone)
        is OptionListEffect.Finish ->
          activity.finish()
        is OptionListEffect.NavigateTo -> {
          // Route navigation collects another flow, so it is launched on its own; awaiting it here
          // would hold up every later effect until that flow ends.
          activity.lifecycleScope.launch {
            NavigateToRouteJob(value.optionData, activity).invoke()
          }
        }
        is OptionListEffect.NavigateToAffiliatePage -> {
          // The action key serves as the target URL, and an effect with no key is ignored.
          // Starting and any other effect fall to the else branch.
          value.optionData.actionKey?.let { url ->
            activity.router.navigate(
              activity,
              url,
              extras = activity.getKoin().get<Bundle>(named("cuenta_en_linea_web_app_bundle"))
            )
          }
        }
        else -> Unit
      }
    }
  }
}
