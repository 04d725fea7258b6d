/*
 * Forwards every click to the given callback, ignoring the clicked view.
 */
package ui.click

import android.view.View

class ActionClickListener(val callback: () -> Unit, val kind:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback()
    }
}
