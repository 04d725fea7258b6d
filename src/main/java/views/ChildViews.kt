package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a view among the children of a custom view's inflated layout. */
object ChildViews {

    /** The view of [root]'s children (or their descendants) with [id], or null when none has it. */
    @JvmStatic
    fun <T : View> find(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
