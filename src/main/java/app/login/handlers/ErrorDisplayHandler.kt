package app.login.handlers

import snackbar.SnackbarState
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class ErrorDisplayHandler(
    private val activity: LoginActivity
) : (Any) -> Unit {
    
    /**
     * The cast throws unless state is a SnackbarState.
     */
    override fun invoke(state: Any) = activity.showSnackbar(state as SnackbarState)
}
