package ui.viewmodel

import androidx.lifecycle.Observer
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import com.rensatec.component.ui.loader.LoaderView
import com.rensatec.component.ui.welcome.footer.WelcomeFooter
import com.dorrotro.android.client.appsdk_plus.management.ManageRegistrationViewModel
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsFragment
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsViewModel

// Observer shared by several screens; [kind] selects what [target] does with the new value.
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
            1 -> (target as WelcomeFooter).setBottomButtonConfig(value as Map<String, Any?>?)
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
