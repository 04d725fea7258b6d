package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rensatec.cellswidgets.CellsButton
import com.rensatec.cellswidgets.CellsTextView
import com.rensatec.glomohybrid.ui.R

/** The views of the option selector dialog (layout dialog_list_option_selector). */
class OptionSelectorBinding private constructor(
    private val rootView: View,
    val listOptionTitle: CellsTextView,
    val closeButton: CellsButton,
    val options: RecyclerView,
    val delimiter: View,
    val footerButton: CellsButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views of [root]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun bind(root: View): OptionSelectorBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return OptionSelectorBinding(
                root,
                find(R.id.listOptionTitle),
                find(R.id.closeButton),
                find(R.id.options),
                find(R.id.delimiter),
                find(R.id.footerButton)
            )
        }
    }
}
