package featureflag

import com.rensatec.cells.component.kit.featureflag.FlagState
import app.store2.FlagValue
import app.store2.SetFlagCoroutine
import kotlinx.coroutines.launch

/**
 * Dispatchea todos los flags a todos los ViewModels que se suscribieron a ellos.
 */
fun FeatureFlagManager.dispatchFlags() {
    // Every subscribed ViewModel gets every binding in its history, whichever subscription key it
    // is listed under.
    subscriptions.forEach { (_, vms) ->
        vms.forEach { vm ->
            val flagsValues = flags
                .mapValues { (_, flag) ->
                    when (flag) {
                        // Maps each FlagState one to one onto a FlagValue; the when is exhaustive.
                        FlagState.Enable -> FlagValue.Enable
                        FlagState.Disable -> FlagValue.Disable
                        FlagState.Hide -> FlagValue.Hide
                    }
                }
            // A flag key missing from flags throws a NullPointerException at the !!
            // and stops the dispatch.
            vm.flagKeys.forEach { key ->
                val flagValue = flagsValues[key]!!
                // Each flag update runs in its own coroutine on the ViewModel's scope.
                vm.launch {
                    SetFlagCoroutine(vm, key, flagValue).invoke()
                }
            }
        }
    }
}
