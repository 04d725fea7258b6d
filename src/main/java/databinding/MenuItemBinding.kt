package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.rensatec.ui.component.menu.R

/**
 * A slide menu item's views (layout view_slide_menu_item, merged into MenuItemView): the featured
 * marker [a], the icon [b] and the label [c] (the names its caller reads). Held nowhere; written
 * from its caller.
 */
class MenuItemBinding private constructor(
    private val rootView: View,
    val a: View,
    val b: ImageView,
    val c: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into [parent], which holds its views; throws naming a view it lacks. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): MenuItemBinding {
            inflater.inflate(R.layout.view_slide_menu_item, parent)
            fun <T : View> find(id: Int): T = parent.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
            return MenuItemBinding(parent, find(R.id.iconFeaturedView), find(R.id.iconImageView), find(R.id.textLabel))
        }
    }
}
