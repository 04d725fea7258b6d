/*
 * Shows or hides the login spinner; a non-Boolean value makes the cast throw.
 */
package app.login.handlers

import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class LoadingStateHandler(
    private val activity: LoginActivity
) : (Any) -> Unit {

    override fun invoke(state: Any) = activity.loaderSpinner.setLoaderVisible(state as Boolean)
}
