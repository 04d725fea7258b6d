package app.cells2

import androidx.lifecycle.Observer
import com.rensatec.component.ui.welcome.header.WelcomeHeader

/**
 * Observer that dispatches each change to the handler selected by [which]. Kinds 1, 2 and the
 * others above 3 (the text field, the loader, the FIDO screens) stand in
 * SwitchingLiveDataObserver.2.kt.
 */
class SwitchingLiveDataObserver(val target: Any?, val which: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (which) {
            // Case 0 forwards the value unchanged to a plain function target.
            0 -> (target as (Any?) -> Any?).invoke(value)
            3 -> (target as WelcomeHeader).setWelcomeHeaderUsername(value as Map<String, Map<String, String>>)
            else -> throw IllegalArgumentException("No kind $which in this part of SwitchingLiveDataObserver")
        }
    }
}
