package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.rensatec.glomohybrid.landing.R
import com.rensatec.glomohybrid.landing.presentation.view.LandingToolbar
import com.rensatec.ui.component.menu.SlideMenuView

/**
 * The landing screen's views (layout landing): the background image, the scroll view with the
 * header's and the sections' containers, the web view's container, the bar and the slide menu.
 */
class LandingBinding private constructor(
    private val rootView: FrameLayout,
    val background: ImageView,
    val landingScroll: ScrollView,
    val landing: LinearLayout,
    val landingHeaderContainer: LinearLayout,
    val landingSectionsContainer: LinearLayout,
    val webViewContainer: FrameLayout,
    val toolbar: LandingToolbar,
    val slideMenuView: SlideMenuView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** Inflates the layout; throws naming the first view that it lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LandingBinding {
            val root = inflater.inflate(R.layout.landing, null, false) as FrameLayout
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return LandingBinding(
                root, find(R.id.background), find(R.id.landingScroll), find(R.id.landing),
                find(R.id.landingHeaderContainer), find(R.id.landingSectionsContainer),
                find(R.id.webViewContainer), find(R.id.toolbar), find(R.id.slideMenuView)
            )
        }
    }
}
