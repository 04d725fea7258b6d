package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.ui.R

/**
 * One row of the info modal's feature list (layout item_info_list), as ui.infolist.ItemInfoAdapter
 * binds it: the row's text. Held nowhere; written from its caller.
 */
class ItemInfoListBinding private constructor(
    private val rootView: View,
    val featureItemText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemInfoListBinding {
            val root = inflater.inflate(R.layout.item_info_list, parent, false)
            if (attachToParent) parent?.addView(root)
            val text = root.findViewById<TextView>(R.id.featureItemText)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.featureItemText))
            return ItemInfoListBinding(root, text)
        }
    }
}
