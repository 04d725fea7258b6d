package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.webview.R
import com.rensatec.inapp.browser.InAppBrowser

/**
 * The views of the in-app browser screen (layout web_view): the toolbar, the message
 * lines and the browser.
 */
class WebViewBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val messageText: TextView,
    val cellsMessage: TextView,
    val inAppBrowser: InAppBrowser
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** The included toolbar (layout webview_toolbar). */
    class Toolbar(private val rootView: View, val title: TextView, val actionView: View, val backButton: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WebViewBinding =
            bind(inflater.inflate(R.layout.web_view, null, false))

        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): WebViewBinding {
            fun <T : View> View.find(id: Int): T = findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            val toolbar = root.find<View>(R.id.toolbar)
            return WebViewBinding(
                root,
                Toolbar(toolbar, toolbar.find(R.id.title), toolbar.find(R.id.actionView), toolbar.find(R.id.backButton)),
                root.find(R.id.messageText),
                root.find(R.id.cellsMessage),
                root.find(R.id.inAppBrowser)
            )
        }
    }
}
