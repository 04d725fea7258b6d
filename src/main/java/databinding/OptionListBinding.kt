package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.infoscreen.R

/**
 * The option-list screens' layout (option_list), as OptionListActivity, its screens and its close
 * button's layout listener read it. Held nowhere; written from its callers.
 */
class OptionListBinding private constructor(
    val layout: LinearLayout,
    val toolbar: Toolbar,
    val toolbarTitle: TextView,
    val closeMenuButton: ImageButton,
    val optionsListRecycler: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = layout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OptionListBinding {
            val root = inflater.inflate(R.layout.option_list, null, false) as LinearLayout
            return OptionListBinding(
                root,
                root.findViewById<Toolbar>(R.id.toolbar)!!,
                root.findViewById<TextView>(R.id.toolbarTitle)!!,
                root.findViewById<ImageButton>(R.id.closeMenuButton)!!,
                root.findViewById<RecyclerView>(R.id.optionsListRecycler)!!,
            )
        }
    }
}
