package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.infoscreen.R

/**
 * The views of the scratchcard's result under its cover (layout scratchcard_background, merged
 * into its parent): its container, picture, title, subtitle and amount.
 */
class ScratchcardBackgroundBinding private constructor(
    private val rootView: View,
    val backgroundViewContainer: View,
    val backgroundImage: ImageView,
    val titleLabel: TextView,
    val subtitleLabel: TextView,
    val amountLabel: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into [parent], which holds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScratchcardBackgroundBinding {
            inflater.inflate(R.layout.scratchcard_background, parent)
            return bind(parent)
        }

        /** Binds the views of [root]; throws naming the first view that it lacks. */
        @JvmStatic
        fun bind(root: View): ScratchcardBackgroundBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ScratchcardBackgroundBinding(
                root,
                find(R.id.backgroundViewContainer),
                find(R.id.backgroundImage),
                find(R.id.titleLabel),
                find(R.id.subtitleLabel),
                find(R.id.amountLabel)
            )
        }
    }
}
