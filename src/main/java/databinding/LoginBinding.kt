package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.rensatec.component.ui.login.LoginView
import com.rensatec.glomohybrid.login.R

/** The login screen's views (layout login): its toolbar with title and close button, and the login view. */
class LoginBinding private constructor(
    private val rootView: FrameLayout,
    val container: FrameLayout,
    val toolbar: LinearLayout,
    val title: TextView,
    val closeButton: ImageButton,
    val loginView: LoginView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** Inflates the layout; throws naming the first view that it lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginBinding {
            val root = inflater.inflate(R.layout.login, null, false) as FrameLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return LoginBinding(root, root, find(R.id.toolbar), find(R.id.title), find(R.id.closeButton), find(R.id.loginView))
        }
    }
}
