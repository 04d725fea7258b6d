package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardBackgroundView
import com.rensatec.glomohybrid.infoscreen.scratchCard.view.ScratchcardView

/**
 * The views of the scratchcard's two layouts, under the one name that their callers give: the
 * screen's (activity_scratchcard: the card, [scratchcardView]), inflated by ScratchcardActivity,
 * and the card's (scratchcard, merged into ScratchcardView: its title, close image, result, cover
 * and buttons). Each view is looked up when it is read; one that the layout lacks throws, naming it.
 */
class ScratchcardBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    val scratchcardView: ScratchcardView get() = find(R.id.scratchcardView)
    val titleModalLabel: TextView get() = find(R.id.titleModalLabel)
    val closeImage: ImageView get() = find(R.id.closeImage)
    val backgroundView: ScratchcardBackgroundView get() = find(R.id.backgroundView)
    val coverImage: ImageView get() = find(R.id.coverImage)
    val textButton: Button get() = find(R.id.textButton)
    val titleButton: Button get() = find(R.id.titleButton)

    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    companion object {
        /** Inflates the screen's layout. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ScratchcardBinding =
            ScratchcardBinding(inflater.inflate(R.layout.activity_scratchcard, null, false))

        /** Inflates the card's layout into [parent], which holds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ScratchcardBinding {
            inflater.inflate(R.layout.scratchcard, parent)
            return ScratchcardBinding(parent)
        }
    }
}
