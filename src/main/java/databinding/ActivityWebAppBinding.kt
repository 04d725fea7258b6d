package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.webapp.R

/**
 * The views of the web app screen (layout activity_web_app): the toolbar, the message line, the
 * frame that takes the page's WebView, and the status view over it.
 */
class ActivityWebAppBinding private constructor(
    private val rootView: View,
    val toolbarContainer: Toolbar,
    val cellsMessage: TextView,
    val webLayout: FrameLayout,
    val statusLayout: Status
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The included toolbar (layout web_app_toolbar). */
    class Toolbar(private val rootView: View, val toolbarTittle: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    /** The included status view (layout web_app_status); its root is the container. */
    class Status(val container: View, val actionButton: Button) : ViewBinding {
        override fun getRoot(): View = container
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebAppBinding =
            bind(inflater.inflate(R.layout.activity_web_app, null, false))

        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): ActivityWebAppBinding {
            fun <T : View> View.find(id: Int): T = findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            val toolbar = root.find<View>(R.id.toolbarContainer)
            val status = root.find<View>(R.id.statusLayout)
            return ActivityWebAppBinding(
                root,
                Toolbar(toolbar, toolbar.find(R.id.toolbarTittle)),
                root.find(R.id.cellsMessage),
                root.find(R.id.webLayout),
                Status(status, status.find(R.id.actionButton))
            )
        }
    }
}
