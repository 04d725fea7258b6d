package ui.viewmodel

import androidx.lifecycle.Observer
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.component.ui.loader.LoaderView
import com.dorrotro.android.client.appsdk_plus.management.ManageRegistrationViewModel
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment

// The rest of the merged ManageObserver (ManageObserver.kt holds kind 1, the welcome footer's
// bottom button, and 3, the pending authorisations screen): kind 0 (the loader's status message)
// and 2 (the token deregistration screen).
@Suppress("UNCHECKED_CAST")
class ManageObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val view = target as LoaderView
                // A null value throws here, since the cast is to a non-null map.
                val message = value as Map<String, Any?>
                val property = PropertiesHelper.Property.fromMap(message)
                val text = PropertiesHelper.resolveText(view.context, property)
                // Only the text is stored; the stepper's other state is untouched.
                view.viewModel.statusMessage = text
            }
            2 -> TokenDeregistrationFragment.p(
                target as TokenDeregistrationFragment,
                value as ManageRegistrationViewModel.ManageRegResultParam?
            )
        }
    }
}
