package vt

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.landing.R

/**
 * The views of the landing screen's bar (layout toolbar_landing, merged into the bar): its
 * container, the bank's logo, and the menu button with its icon and dot.
 */
class ToolbarLandingBinding private constructor(
    private val rootView: View,
    val toolbarContainer: RelativeLayout,
    val companyLogo: ImageView,
    val menuButton: FrameLayout,
    val menuIcon: ImageView,
    val menuDot: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views that [root] holds; throws naming the first view that it lacks. */
        @JvmStatic
        fun bind(root: View): ToolbarLandingBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ToolbarLandingBinding(
                root,
                find(R.id.toolbarContainer),
                find(R.id.companyLogo),
                find(R.id.menuButton),
                find(R.id.menuIcon),
                find(R.id.menuDot)
            )
        }
    }
}
