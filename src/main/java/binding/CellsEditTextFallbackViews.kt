package binding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.rensatec.cellswidgets.CellsTextView

/** The views of an input field found one by one in its default layout (content_edit_text_default). */
class CellsEditTextFallbackViews(
    val actionButton: AppCompatImageButton,
    val constraintLayout: ConstraintLayout,
    val editText: AppCompatEditText,
    val errorLabel: CellsTextView,
    val errorLayout: LinearLayout,
    val hintTextView: CellsTextView,
    val leftActionButton: AppCompatImageButton
)
