package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.ui.widget.BbvaButton

/**
 * The views of an error info screen (layout fragment_info_screen).
 */
class ErrorInfoBinding private constructor(
    private val rootView: View,
    val closeMenuButton: View,
    val toolbarTitleLabel: TextView,
    val headerImage: AppCompatImageView,
    val titleLabel: TextView,
    val descriptionLabel: TextView,
    val positiveButton: AppCompatButton,
    val negativeButton: BbvaButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): ErrorInfoBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ErrorInfoBinding(
                root,
                find(R.id.closeMenuButton),
                find(R.id.toolbarTitleLabel),
                find(R.id.headerImage),
                find(R.id.titleLabel),
                find(R.id.descriptionLabel),
                find(R.id.positiveButton),
                find(R.id.negativeButton)
            )
        }
    }
}
