/*
 * Lets an untyped observer drive the login activity's snackbar, passing each SnackbarState through
 * unchanged.
 */
package app.login.handlers

import snackbar.SnackbarState
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class ErrorDisplayHandler(
    private val activity: LoginActivity
) : (Any) -> Unit {
    
    /**
     * Only a SnackbarState is shown.
     */
    override fun invoke(state: Any) {
        if (state is SnackbarState) activity.showSnackbar(state)
    }
}
