/*
 * Fills a ConsentDraft for the profile header sub-item: version 0, the localised profile label,
 * then the DefaultMenuStatesBlock visibility states.
 */
package com.rensatec.slidemenuview

import android.content.Context
import consent.config.ConsentDraft

internal class ProfileHeaderSubItemBlock(
    private val context: Context
): (ConsentDraft) -> Unit {
    override fun invoke(item: ConsentDraft) = with(item) {
        version = 0
        label = context.getString(R.string.ui_menu_profile)
        configure(DefaultMenuStatesBlock)
    }
}
