/*
 * Adapts a no-argument action into a View.OnClickListener that runs the action on every click,
 * whatever the clickType.
 */
package app.ui.common

import android.view.View

class ClickDelegate(
    val action: () -> Unit,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> action()
            else -> action()
        }
    }
}
