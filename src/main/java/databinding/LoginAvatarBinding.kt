package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.rensatec.cellswidgets.CellsCircleInitialsView
import com.rensatec.glomohybrid.login.R

/** The avatar's views (layout avatar_view, merged into LoginAvatarView): the initials and the photo. */
class LoginAvatarBinding private constructor(
    private val rootView: View,
    val userImageView: CellsCircleInitialsView,
    val iconImage: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views merged into [root]; throws naming the first view that it lacks. */
        @JvmStatic
        fun bind(root: View): LoginAvatarBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return LoginAvatarBinding(root, find(R.id.userImageView), find(R.id.iconImage))
        }
    }
}
