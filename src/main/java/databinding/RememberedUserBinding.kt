package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.rensatec.cellswidgets.CellsCircleInitialsView
import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.component.ui.login.R

/** The accessing-biometrics notice (layout view_accessing_biometrics, included in the remembered user's form). */
class AccessingBiometricsBinding private constructor(
    val accessingBiometricsContainer: LinearLayout,
    val accessingBiometricsMessage: TextView
) : ViewBinding {

    override fun getRoot(): View = accessingBiometricsContainer

    companion object {
        @JvmStatic
        fun bind(root: View): AccessingBiometricsBinding = AccessingBiometricsBinding(
            root as LinearLayout,
            requireNotNull(ViewBindings.findChildViewById(root, R.id.accessing_biometrics_message)) {
                "Missing required view with ID: accessing_biometrics_message"
            }
        )
    }
}

/**
 * The views of the remembered user's form (layout view_remembered_user, merged into the form): the
 * user's picture or initials, the greeting and name, the password field with its forgotten-password
 * link, the two action buttons and the accessing-biometrics notice.
 */
class RememberedUserBinding private constructor(
    private val rootView: ViewGroup,
    val rememebredUserImageContainer: FrameLayout,
    val rememberedUserImage: ImageView,
    val rememberedUserAvatar: CellsCircleInitialsView,
    val greetingsContainer: LinearLayoutCompat,
    val rememberedUserGreeting: TextView,
    val rememberedUserName: TextView,
    val passwordEditText: CellsEditText,
    val rememberPassword: TextView,
    val buttonsContainer: LinearLayout,
    val primaryActionButton: Button,
    val secondaryActionButton: Button,
    val accessingBiometrics: AccessingBiometricsBinding
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the form's views into [parent]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): RememberedUserBinding {
            inflater.inflate(R.layout.view_remembered_user, parent)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            return RememberedUserBinding(
                parent,
                find(R.id.rememebred_user_image_container),
                find(R.id.remembered_user_image),
                find(R.id.remembered_user_avatar),
                find(R.id.greetings_container),
                find(R.id.remembered_user_greeting),
                find(R.id.remembered_user_name),
                find(R.id.passwordEditText),
                find(R.id.remember_password),
                find(R.id.buttons_container),
                find(R.id.primaryActionButton),
                find(R.id.secondaryActionButton),
                AccessingBiometricsBinding.bind(find(R.id.accessing_biometrics_include))
            )
        }
    }
}
