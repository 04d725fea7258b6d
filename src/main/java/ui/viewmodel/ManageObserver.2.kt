package ui.viewmodel

import androidx.lifecycle.Observer
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.component.ui.loader.LoaderView
import com.dorrotro.android.client.appsdk_plus.management.ManageRegistrationViewModel
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsFragment
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsViewModel

// The rest of the merged ManageObserver (ManageObserver.kt holds kind 1, the welcome footer's
// bottom button): kind 0 (the loader's status message), 2 (the token deregistration screen) and
// the others (the pending authorisations screen).
@Suppress("UNCHECKED_CAST")
class ManageObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Kinds 0 to 2 are fixed; any other kind goes to the pending authorisations handler.
     */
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
            else -> PendingAuthsFragment.a(
                target as PendingAuthsFragment,
                value as PendingAuthsViewModel.PendingAuthResult?
            )
        }
    }
}
