package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.rensatec.component.ui.login.R

/** The views of a document picker field (layout view_spinner): its hint and the button showing the choice. */
class SpinnerLayoutBinding private constructor(
    private val rootView: View,
    val input: TextView,
    val button: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SpinnerLayoutBinding {
            val root = inflater.inflate(R.layout.view_spinner, parent, attachToParent)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return SpinnerLayoutBinding(root, find(R.id.text_input_layout_spinner), find(R.id.edit_tex_layout_spinner))
        }
    }
}
