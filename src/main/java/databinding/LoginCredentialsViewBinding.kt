package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.rensatec.cellswidgets.CellsButton
import com.rensatec.cellswidgets.CellsTextView
import com.rensatec.component.ui.login.R

/**
 * The views of the credentials form (layout view_login_credentials, merged into the form): the
 * container of its input fields, the login button and the forgotten-password link.
 */
class LoginCredentialsViewBinding private constructor(
    private val rootView: ViewGroup,
    val credentialsFormContainer: ConstraintLayout,
    val formContainer: LinearLayoutCompat,
    val primaryButton: CellsButton,
    val rememberPassword: CellsTextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the form's views into [parent]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LoginCredentialsViewBinding {
            inflater.inflate(R.layout.view_login_credentials, parent)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            return LoginCredentialsViewBinding(
                parent,
                find(R.id.credentials_form_container),
                find(R.id.form_container),
                find(R.id.primary_button),
                find(R.id.remember_password)
            )
        }
    }
}
