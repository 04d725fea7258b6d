package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rensatec.component.ui.landing.access.R
import com.rensatec.component.ui.landing.access.ui.view.BBVAPrimaryLandingButton
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView
import com.rensatec.ui.widget.ClipBox

/**
 * The landing header's access view (layout view_landing_access, merged into LandingAccessView): the
 * avatar, greeting, name and change-user link in their container, the access button, and the
 * container of the loading skeleton. Held nowhere; written from its caller.
 */
class LandingAccessBinding private constructor(
    private val rootView: View,
    val landingAccessAvatar: ClipBox,
    val landingAccessButton: BBVAPrimaryLandingButton,
    val landingAccessContainer: View,
    val landingAccessGreeting: BbvaTextView,
    val landingAccessLink: BbvaButton,
    val landingAccessName: BbvaTextView,
    val skeletonAccessContainer: ViewGroup,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into [parent], which holds its views; throws naming a view it lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LandingAccessBinding {
            inflater.inflate(R.layout.view_landing_access, parent)
            fun <T : View> find(id: Int): T = parent.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            return LandingAccessBinding(
                parent, find(R.id.landing_access_avatar), find(R.id.landing_access_button), find(R.id.landing_access_container),
                find(R.id.landing_access_greeting), find(R.id.landing_access_link), find(R.id.landing_access_name),
                find(R.id.skeleton_access)
            )
        }
    }
}
