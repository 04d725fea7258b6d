/*
 * Holds a requests LiveData of web requests and two shared action keys: pageStateChanged carries a
 * whole WebPageState, while pageNoSecureBlocked carries only a URL string.
 */
package app.browser

import action.ActionKey
import android.app.Application
import androidx.lifecycle.MutableLiveData
import browsermodel.WebPageState
import browsermodel.WebRequest
import app.viewmodel.BaseViewModel

class BrowserEvents(
    application: Application
): BaseViewModel(application) {

    val requests = MutableLiveData<WebRequest>()

    companion object {

        val pageStateChanged = ActionKey<WebPageState>(
            id = "on-page-state-changed",
        )

        val pageNoSecureBlocked = ActionKey<String>(
            id = "page-no-secure-blocked",
        )
    }
}
