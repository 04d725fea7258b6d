package ui.viewmodel

import androidx.lifecycle.Observer
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsFragment
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsViewModel
import com.rensatec.component.ui.welcome.footer.WelcomeFooter

// Observer shared by several screens; [kind] selects what [target] does with the new value.
// Kind 3 is the pending authorisations screen's list (its obfuscated PendingAuthsFragment.a).
// Kinds 0 (the loader's status message) and 2 (the token deregistration screen) stand in
// ManageObserver.2.kt.
@Suppress("UNCHECKED_CAST")
class ManageObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as WelcomeFooter).setBottomButtonConfig(value as Map<String, Map<String, String>>)
            3 -> PendingAuthsFragment.onPendingAuthsChanged(
                target as PendingAuthsFragment,
                value as PendingAuthsViewModel.PendingAuthResult
            )
            else -> throw IllegalArgumentException("No kind $kind in this part of ManageObserver")
        }
    }
}
