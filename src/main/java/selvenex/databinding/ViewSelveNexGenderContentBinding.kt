package selvenex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewbinding.ViewBinding
import com.rensatec.component.ui.modal.R
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView

/** The views of the gender half modal (layout view_half_modal_gender_content). */
class ViewSelveNexGenderContentBinding private constructor(
    private val rootView: View,
    val title: BbvaTextView,
    val iconActionClose: AppCompatImageButton,
    val message: BbvaTextView,
    val legend: BbvaTextView,
    val genderGroup: RadioGroup,
    val primaryButton: BbvaButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewSelveNexGenderContentBinding {
            val root = inflater.inflate(R.layout.view_half_modal_gender_content, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Binds the views of [root]; throws naming the first view that it lacks. */
        @JvmStatic
        fun bind(root: View): ViewSelveNexGenderContentBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ViewSelveNexGenderContentBinding(
                root, find(R.id.title), find(R.id.iconActionClose), find(R.id.message),
                find(R.id.legend), find(R.id.genderGroup), find(R.id.primaryButton)
            )
        }
    }
}
