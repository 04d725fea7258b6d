package ui.viewmodel

import androidx.lifecycle.Observer
import com.rensatec.component.ui.welcome.header.WelcomeHeader

// Observer shared by several screens; [kind] selects what [target] does with the new value.
// Kinds 0 (the loader's animation) and the others above 1 (the FIDO registration screen) stand in
// WelcomeObserver.2.kt.
@Suppress("UNCHECKED_CAST")
class WelcomeObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> (target as WelcomeHeader).setWelcomeHeaderDescription(value as Map<String, Map<String, String>>)
            else -> throw IllegalArgumentException("No kind $kind in this part of WelcomeObserver")
        }
    }
}
