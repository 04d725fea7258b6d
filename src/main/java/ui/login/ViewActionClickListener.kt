package ui.login

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import com.rensatec.component.ui.login.credentials.LoginCredentialsView
import kotlinx.coroutines.launch

// Click handler shared by several screens: actionId selects the handler, target is the screen it acts on.
// The merged class's other handlers stand in ViewActionClickListener.2.kt, which the build leaves out.
class ViewActionClickListener(private val target: Any, private val actionId: Int) : View.OnClickListener {
    /**
     * Each actionId expects its own target type; a mismatched pairing throws ClassCastException at
     * the cast.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                    val loginView = target as LoginCredentialsView
                    loginView.launch { rememberPasswordCoroutine(loginView) }
            }
            1 -> {
                    (target as Function0<*>).invoke()
            }
            7 -> {
                    val context = target as Context
                    (context as? Activity)?.finish()
            }
            9 -> {
                    (target as DialogFragment).dismiss()
            }
        }
    }
}
