package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.infoscreen.R

/** The views of the scratchcard's cover (layout scratchcard_cover, merged into its parent). */
class ScratchcardCoverBinding private constructor(
    private val rootView: View,
    val titleScreenLabel: TextView,
    val screenImage: ImageView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into [parent], which holds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScratchcardCoverBinding {
            inflater.inflate(R.layout.scratchcard_cover, parent)
            return bind(parent)
        }

        /** Binds the views of [root]; throws naming the first view that it lacks. */
        @JvmStatic
        fun bind(root: View): ScratchcardCoverBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ScratchcardCoverBinding(root, find(R.id.titleScreenLabel), find(R.id.screenImage))
        }
    }
}
