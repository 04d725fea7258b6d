package app.login.handlers

import snackbar.SnackbarState
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity

class ErrorDisplayHandler(
    private val activity: LoginActivity
) : (Any) -> Unit {
    
    /**
     * Only a SnackbarState is shown: the view model's live data starts as false (nothing to show).
     */
    override fun invoke(state: Any) {
        if (state is SnackbarState) activity.showSnackbar(state)
    }
}
