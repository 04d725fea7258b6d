package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.ui.widget.BbvaButton

/**
 * The views of an info screen activity (layout activity_info_screen): its bar with a title and a
 * back button, a picture, a title, a description and two buttons.
 */
class InfoScreenBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val toolbarTitleLabel: TextView,
    val backButton: ImageButton,
    val headerImage: ImageView,
    val titleLabel: TextView,
    val descriptionLabel: TextView,
    val positiveButton: BbvaButton,
    val negativeButton: BbvaButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InfoScreenBinding =
            bind(inflater.inflate(R.layout.activity_info_screen, null, false))

        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): InfoScreenBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return InfoScreenBinding(
                root,
                find(R.id.errorScreenToolbar),
                find(R.id.toolbarTitleLabel),
                find(R.id.backButton),
                find(R.id.headerImage),
                find(R.id.titleLabel),
                find(R.id.descriptionLabel),
                find(R.id.positiveButton),
                find(R.id.negativeButton)
            )
        }
    }
}
