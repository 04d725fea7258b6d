/*
 * Holds a login view model and, once added to a Lifecycle, has onAppInBackground called through
 * the OnLifecycleEvent annotation whenever that lifecycle reaches ON_PAUSE.
 */
package app.login2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import login.viewmodel.LoginViewModel

class LoginLifecycleObserver(
    private val loginViewModel: LoginViewModel
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppInBackground() {
    }
}
