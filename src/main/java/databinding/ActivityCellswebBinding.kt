package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.rensatec.component.ui.loader.LoaderSpinnerComponent
import com.rensatec.glomohybrid.ixlenia.R
import com.rensatec.ui.component.menu.SlideMenuView

/** The views of the IxleNia web screen (layout activity_cellsweb): the web view's container, the loader and the slide menu. */
class ActivityCellswebBinding private constructor(
    private val rootView: View,
    val containerWebview: FrameLayout,
    val menuLoaderWeb: LoaderSpinnerComponent,
    val slideMenuViewDashboard: SlideMenuView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCellswebBinding =
            bind(inflater.inflate(R.layout.activity_cellsweb, null, false))

        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): ActivityCellswebBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityCellswebBinding(
                root,
                find(R.id.containerWebview),
                find(R.id.menuLoaderWeb),
                find(R.id.slideMenuViewDashboard)
            )
        }
    }
}
