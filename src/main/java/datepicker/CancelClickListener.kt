/*
 * Adapts a no-argument callback into a View click listener that ignores the clicked view.
 */
package datepicker

import android.view.View

internal class CancelClickListener(
    private val onCancel: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onCancel()
    }
}
