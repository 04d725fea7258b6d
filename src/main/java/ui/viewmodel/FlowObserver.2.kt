package ui.viewmodel

import android.util.Pair
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.component.ui.loader.LoaderView
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment

// The rest of the merged FlowObserver (FlowObserver.kt holds kinds 1 to 3): kind 0 (the loader's
// steps from PropertiesHelper's properties) and the others (the token deregistration screen's
// obfuscated TokenDeregistrationFragment.n).
@Suppress("UNCHECKED_CAST")
internal fun flowObserverRest(target: Any, kind: Int, value: Any?) {
        when (kind) {
            0 -> {
                val view = target as LoaderView
                // Each map is one message; hidden ones are dropped, so steps can be shorter than
                // messages.
                val messages = value as List<Map<String, Any?>>
                // Visible message properties become the stepper's step texts
                val steps = messages
                    .map { PropertiesHelper.Property.fromMap(it) }
                    .filter { !it.hidden }
                    .map { PropertiesHelper.resolveText(view.context, it) }
                // Replacing the steps does not reset the stepper's index.
                view.viewModel.steps = steps
            }
            else -> TokenDeregistrationFragment.n(target as TokenDeregistrationFragment, value as Pair<*, *>?)
        }
}
