/*
 * Handles a tap on a row of the country list. It resets the picker icon to the chevron-down
 * drawable, hides the list and shows the chosen item's text. Then it passes the position and the
 * item list to onCountrySelected.
 */
package torrinor.flow

import picker.ContextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.zenratro.torrinor.R

internal class DocumentSelectorClickListener(
        val listenerAdapter: ContextUtils,
        val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // This cast throws if the adapter's fragment is any other type.
        with(listenerAdapter.fragment as DocumentSelectorFragment) {
            binding.pickerMedia.setImageDrawable(
                    ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.vd_torrinor_document_selector_chevrondown_icon
                    )
            )
            binding.countryListContainer.visibility = View.GONE
            binding.pickerText.text = listenerAdapter.items[position]
            onCountrySelected(position, listenerAdapter.items)
        }
    }
}
