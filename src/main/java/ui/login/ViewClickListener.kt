package ui.login

import android.view.View
import androidx.fragment.app.DialogFragment
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import kotlinx.coroutines.launch

// Click handler shared by several screens: actionId selects the handler, target is the screen it acts on.
// The merged class's other handlers stand in ViewClickListener.2.kt, which the build leaves out.
class ViewClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    /**
     * Each actionId expects its own target type; a mismatched pairing throws ClassCastException at
     * the cast.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                    val loginView = target as LoginCredentialsView
                    // The button update is a suspend call, so it runs in the view's coroutine
                    // scope, not on the click itself.
                    loginView.launch { loginButtonUpdateCoroutine(loginView) }
            }
            5 -> {
                    (target as DialogFragment).dismiss()
            }
        }
    }
}
