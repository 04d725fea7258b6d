/*
 * Fills an option-list screen with its content: setupViews sets the toolbar title and a header
 * with a title, a description, a status icon and a primary button. setupObservers then supplies
 * two option entries, one of NAVIGATION type and one of APP type, each told apart by its actionKey
 * string. Both methods change the object held in a value and then call notifyDataSetChanged on it.
 */
package com.rensatec.glomohybrid.infoscreen.unaffiliated.document

import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.optionlist.OptionListActivity
import options.OptionButtons
import options.OptionHeader
import options.OptionItem

class UnaffiliatedDocumentActivity : OptionListActivity() {

    override fun setupViews() {
        binding.toolbarTitle.setText(getString(R.string.unaffiliated_document_toolbar_title))
        // The primary button reuses the header's own title and description strings as its label
        // and accessibility description.
        optionsData.value.header = OptionHeader(
            R.string.unaffiliated_document_title,
            R.string.unaffiliated_document_description,
            R.drawable.ic_status,
            OptionButtons(
                primaryButtonLabel = R.string.unaffiliated_document_title,
                primaryButtonDescription = R.string.unaffiliated_document_description
            )
        )
        // The header is assigned into the existing value rather than replacing it, so this call is
        // what signals the change.
        optionsData.value.notifyDataSetChanged()
    }

    override fun setupObservers() {
        // The positional false sits between description and type, so its meaning comes from
        // OptionItem's parameter order.
        selection.value.options = listOf(
            OptionItem(
                title = R.string.recovery_password_title,
                description = R.string.recovery_password_description,
                false,
                type = OptionItem.Type.NAVIGATION,
                actionKey = "keyRecovery",
                buttons = OptionButtons(
                    primaryButtonLabel = R.string.recovery_password_title_button,
                    primaryButtonDescription = R.string.recovery_password_description
                )
            ),
            OptionItem(
                title = R.string.callUs_title,
                description = R.string.callUs_description,
                false,
                type = OptionItem.Type.APP,
                actionKey = "callUs",
                buttons = OptionButtons(
                    primaryButtonLabel = R.string.callUs_title_button,
                    primaryButtonDescription = R.string.callUs_description
                )
            )
        )
        // The list is swapped inside the same holder, so observers learn of it only through this
        // notification.
        selection.value.notifyDataSetChanged()
    }
}
