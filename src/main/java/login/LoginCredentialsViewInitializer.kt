package login

import android.content.Context
import com.rensatec.component.ui.login.credentials.LoginCredentialsView

/** Builds the login view's credentials form the first time it is shown, in the login view's theme. */
class LoginCredentialsViewInitializer(
    private val context: Context,
    private val defStyleAttr: Int,
    private val isDarkMode: Boolean
) : () -> LoginCredentialsView {
    override fun invoke(): LoginCredentialsView =
        LoginCredentialsView(context, null, defStyleAttr, isDarkMode)
}
