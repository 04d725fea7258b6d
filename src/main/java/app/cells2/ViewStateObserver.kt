package app.cells2

import androidx.lifecycle.Observer
import com.rensatec.component.ui.welcome.header.WelcomeHeader
import com.rensatec.component.ui.welcome.pager.WelcomePager

/**
 * Observer that dispatches each change to the handler selected by [which]. Kinds 0, 1 and the
 * others above 3 (the text field, the loader, the in-app browser, the FIDO screens) stand in
 * ViewStateObserver.2.kt.
 */
class ViewStateObserver(val target: Any?, val which: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (which) {
            2 -> (target as WelcomeHeader).setWelcomeHeaderTitle(value as Map<String, Map<String, String>>)
            3 -> (target as WelcomePager).setupPages(value as List<Nothing>)
            else -> throw IllegalArgumentException("No kind $which in this part of ViewStateObserver")
        }
    }
}
