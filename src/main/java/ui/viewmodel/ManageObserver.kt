package ui.viewmodel

import androidx.lifecycle.Observer
import com.rensatec.component.ui.welcome.footer.WelcomeFooter

// Observer shared by several screens; [kind] selects what [target] does with the new value.
// Kinds 0 (the loader's status message), 2 (the token deregistration screen) and 3 (the pending
// authorisations screen) stand in ManageObserver.2.kt.
@Suppress("UNCHECKED_CAST")
class ManageObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as WelcomeFooter).setBottomButtonConfig(value as Map<String, Map<String, String>>)
            else -> throw IllegalArgumentException("No kind $kind in this part of ManageObserver")
        }
    }
}
