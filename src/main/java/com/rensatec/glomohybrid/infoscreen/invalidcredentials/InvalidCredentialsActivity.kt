/*
 * Fills an option-list screen with a header and four sign-in alternatives for a failed login.
 * setupViews sets the toolbar title and the header, and setupObservers replaces the option list.
 * Each edits the current value of its holder and then calls notifyDataSetChanged. setupViews is
 * final, so subclasses keep this header and can change only the option list.
 */
package com.rensatec.glomohybrid.infoscreen.invalidcredentials

import optionitems.OptionsData as HeaderAdapter
import optionitems.Selection
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.optionlist.OptionListActivity
import options.OptionHeader as HeaderItem
import options.OptionButtons as OptionDetail
import options.OptionItem

/**
 * Activity shown when the user try to log in with invalid credentials.
 * Some alternatives to log in are provided.
 */
open class InvalidCredentialsActivity : OptionListActivity() {

    final override fun setupViews() {
        val toolbarMessage = getString(R.string.invalid_credentials_toolbar_title)
        binding.toolbarTitle.setText(toolbarMessage)

        // The header is set on the holder's current object instead of assigning a new value, so
        // notifyDataSetChanged is called afterwards to report the change.
        val headerData = optionsData.value
        // The same title and description resources serve both the header itself and its button
        // details.
        headerData.header = HeaderItem(
            R.string.invalid_credentials_title,
            R.string.invalid_credentials_description,
            R.drawable.ic_status,
            OptionDetail(
                R.string.invalid_credentials_title,
                R.string.invalid_credentials_description
            )
        )
        headerData.notifyDataSetChanged()
    }

    override fun setupObservers() {
        val options = selection.value
        // There are four entries, in display order. Password recovery and registration are
        // NAVIGATION items keyed "keyRecovery" and "digitalActivation", affiliation is
        // NAVIGATION_BUNDLE with key "webapp", and call-us has type APP. All four pass false as
        // the third argument.
        options.options = listOf(
            OptionItem(
                R.string.recovery_password_title,
                R.string.recovery_password_description,
                false,
                OptionItem.Type.NAVIGATION,
                "keyRecovery",
                OptionDetail(
                    R.string.recovery_password_title_button,
                    R.string.recovery_password_description
                )
            ),
            OptionItem(
                R.string.register_title,
                R.string.register_description,
                false,
                OptionItem.Type.NAVIGATION,
                "digitalActivation",
                OptionDetail(
                    R.string.register_title_button,
                    R.string.register_description
                )
            ),
            OptionItem(
                R.string.affiliate_title,
                R.string.affiliate_description,
                false,
                OptionItem.Type.NAVIGATION_BUNDLE,
                "webapp",
                OptionDetail(
                    R.string.affiliate_title_button,
                    R.string.affiliate_description
                )
            ),
            OptionItem(
                R.string.callUs_title,
                R.string.callUs_description,
                false,
                OptionItem.Type.APP,
                "callUs",
                OptionDetail(
                    R.string.callUs_title_button,
                    R.string.callUs_description
                )
            )
        )
        options.notifyDataSetChanged()
    }

}
