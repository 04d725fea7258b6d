/*
 * When an item in the spinner's dialog list is tapped, makes it the spinner's selection, shows its
 * text, notifies the spinner and closes the dialog.
 */
package app.ui.bindings

import android.app.Dialog
import android.view.View
import android.widget.AdapterView
import com.rensatec.ui.widget.BbvaSpinnerLayout

class SpinnerItemClickListener(
    val spinner: BbvaSpinnerLayout,
    val dialog: Dialog,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        // position must be a valid index into items.
        spinner.selectedText.setText(spinner.items[position])
        spinner.selectedPosition = position
        spinner.selectedText.visibility = View.VISIBLE
        spinner.animateHint()
        spinner.onItemSelected(position)
        dialog.dismiss()
    }
}
