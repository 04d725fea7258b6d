/*
 * Runs the caller's footer action with the clicked view, then dismisses the owning dialog.
 */
package ui.options

import android.view.View

class FooterClickListener(
    private val onClickAction: (View) -> Unit,
    private val dialog: OptionSelectorDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        onClickAction(view)
        dialog.dismiss()
    }
}
