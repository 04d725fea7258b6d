package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.rensatec.cellswidgets.CellsImageView
import com.rensatec.cellswidgets.CellsTextView
import com.rensatec.cellswidgets.R

/**
 * The views of an input field (layout content_edit_text, merged into the field itself): the box
 * with its floating hint, the text, the left and right action buttons, and the error row.
 */
class CellsEditTextViews private constructor(
    private val rootView: ViewGroup,
    val actionButton: AppCompatImageButton,
    val constraintLayout: ConstraintLayout,
    val editText: AppCompatEditText,
    val errorImage: CellsImageView,
    val errorLabel: CellsTextView,
    val errorLayout: LinearLayout,
    val hintTextView: CellsTextView,
    val leftActionButton: AppCompatImageButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the field's views into [parent]; throws naming the first view that the layout lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CellsEditTextViews {
            inflater.inflate(R.layout.content_edit_text, parent)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            return CellsEditTextViews(
                parent,
                find(R.id.actionButton),
                find(R.id.constraintLayout),
                find(R.id.editText),
                find(R.id.errorImage),
                find(R.id.errorLabel),
                find(R.id.errorLayout),
                find(R.id.hintTextView),
                find(R.id.leftActionButton)
            )
        }
    }
}
