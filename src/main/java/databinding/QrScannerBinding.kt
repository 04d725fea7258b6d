package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.qrscanner.R

/** The views of the QR scanner's overlay (layout qr_scanner), which the payment and refund overlays fill in. */
class QrScannerBinding private constructor(
    private val rootView: View,
    val authButton: Button,
    val closeButton: Button,
    val secondaryButton: Button,
    val titleText: TextView,
    val messageText: TextView,
    val hintView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the overlay for [parent]'s layout parameters without adding it: the overlay view adds its root itself. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): QrScannerBinding =
            bind(inflater.inflate(R.layout.qr_scanner, parent, false))

        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): QrScannerBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return QrScannerBinding(
                root,
                find(R.id.authButton),
                find(R.id.closeButton),
                find(R.id.secondaryButton),
                find(R.id.titleText),
                find(R.id.messageText),
                find(R.id.hintView)
            )
        }
    }
}
