/*
 * A zero-argument function returns an object chosen by type from target. The result is an
 * activity-derived value, a root view, a new loader or guard built around target, or target itself
 * cast to InfoMessage. Any type outside 0..4 takes the last branch, so a target that is not an
 * InfoMessage throws ClassCastException.
 */
package androidx.activity

import android.content.Context
import app.cells2.PropertyLoader
import app.layout.ConstraintViewGuard
import app.message.info.InfoMessage
import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.cellswidgets.CellsSpinner
import com.rensatec.component.ui.login.remembereduser.RememberedUserView

class ViewSupplier(@JvmField val target: Any, @JvmField val type: Int) : () -> Any? {
    /**
     * @return the view or object selected by [type]; a missing fallback view throws.
     */
    override fun invoke(): Any? {
        when (type) {
            0 -> return ComponentActivity.c(target as ComponentActivity)
            1 -> {
                val textView = target as CellsEditText
                // The binding's root view is returned when both the binding and its root are
                // non-null. Otherwise views.rootView must be non-null, or !! throws
                // NullPointerException.
                textView.binding?.let { views ->
                    views.rootView?.let { return it }
                }

                return textView.views?.rootView!!
            }
            2 -> {
                return PropertyLoader(target as Context)
            }
            3 -> {
                val spinner = target as CellsSpinner
                // Follows the same order as the edit-text case: the binding root first, then
                // views.rootView, which must not be null.
                spinner.binding?.let { it.rootView?.let { return it } }
                return spinner.views?.rootView!!
            }
            4 -> return ConstraintViewGuard(target as RememberedUserView)
            else -> return target as InfoMessage
        }
    }
}
