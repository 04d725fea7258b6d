package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.qrscanner.R

/** The views of the QR scanner's gallery toolbar (layout toolbar), which CustomQRToolbarView fills in from the page's options. */
class ToolbarBinding private constructor(
    private val rootView: View,
    val toolbar: View,
    val toolbarTitle: TextView,
    val finishSuppportButton: ImageButton,
    val arrowButton: ImageButton,
    val galleryTitleButton: Button,
    val qrMessage: TextView,
    val qrMessageLinking: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarBinding {
            val root = inflater.inflate(R.layout.toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): ToolbarBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ToolbarBinding(
                root,
                find(R.id.toolbar),
                find(R.id.toolbarTitle),
                find(R.id.finishSuppportButton),
                find(R.id.arrowButton),
                find(R.id.galleryTitleButton),
                find(R.id.qrMessage),
                find(R.id.qrMessageLinking)
            )
        }
    }
}
