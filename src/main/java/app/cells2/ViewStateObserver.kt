package app.cells2

import android.util.Pair
import androidx.lifecycle.Observer
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuthsFragment
import com.rensatec.component.ui.welcome.header.WelcomeHeader
import com.rensatec.component.ui.welcome.pager.WelcomePager
import com.rensatec.inapp.browser.InAppBrowser

/**
 * Observer that dispatches each change to the handler selected by [which]. Kind 4 is the in-app
 * browser's white list, kind 5 the pending authorisations screen's rejection result (its
 * obfuscated PendingAuthsFragment.e). Kinds 0, 1 and the others above 5 (the text field, the
 * loader, the FIDO registration screen) stand in ViewStateObserver.2.kt.
 */
class ViewStateObserver(val target: Any?, val which: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (which) {
            2 -> (target as WelcomeHeader).setWelcomeHeaderTitle(value as Map<String, Map<String, String>>)
            3 -> (target as WelcomePager).setupPages(value as List<Nothing>)
            4 -> (target as InAppBrowser).setWhiteList(value as List<String>)
            5 -> PendingAuthsFragment.showRejectResult(target as PendingAuthsFragment, value as Pair<ResultType, String>)
            else -> throw IllegalArgumentException("No kind $which in this part of ViewStateObserver")
        }
    }
}
