/*
 * A variant of the invalid-credentials screen that keeps the inherited header and toolbar and
 * replaces only the option list, putting a retry entry first. Compared with the parent's list, the
 * call-us entry is dropped and the affiliation entry uses the key "webview" instead of "webapp".
 * As in the parent, the list is set on the current selection value and then reported through
 * notifyDataSetChanged.
 */
package com.rensatec.glomohybrid.infoscreen.invalidcredentials

import optionitems.Selection
import com.rensatec.glomohybrid.infoscreen.R
import options.OptionButtons as OptionDetail
import options.OptionItem

class InvalidCredentialsNotRememberedTwoAttemptActivity : InvalidCredentialsActivity() {

    override fun setupObservers() {
        val options = selection.value
        // Retry is the only CLOSE entry and the only one with an empty key. The other three match
        // the parent's first three entries, except for the affiliation key.
        options.options = listOf(
            OptionItem(
                R.string.retry_title,
                R.string.retry_description,
                false,
                OptionItem.Type.CLOSE,
                "",
                OptionDetail(
                    R.string.retry_title_button,
                    R.string.retry_description
                )
            ),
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
                "webview",
                OptionDetail(
                    R.string.affiliate_title_button,
                    R.string.affiliate_description
                )
            )
        )
        options.notifyDataSetChanged()
    }

}
