/*
 * Resets the user-type selector in a launched coroutine: it blanks the label, clears the
 * remembered user if a reset is pending, shows the default label and notifies the web channel.
 */
package app.deeplink2

import com.rensatec.glomohybrid.ui.R as UiR
import ixlenia.presentation.viewmodel.IxleNiaEvent
import user.AccountType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.channel.reaction.dispatch

internal suspend fun ZipActionsComponent.resetSelectionCoroutine(scope: CoroutineScope) {
    scope.launch {
        selectedValue = null
        awaitProfiles()
        clearSelection()
        selectedValue = this@resetSelectionCoroutine.getProfileRepository().context.getString(
            UiR.string.user_type_selector_default
        )
        webDispatcher?.send("clean_data_change_user")
        // The enterprise event fires only when the default label string equals the enterprise user
        // type's label.
        val enterpriseLogin = selectedValue == this@resetSelectionCoroutine.getProfileRepository().getUserType(AccountType.ENTERPRISE)
        if(enterpriseLogin) {
            dispatch(
                "cells-web-view-model",
                IxleNiaEvent.ENTERPRISE_SELECTED,
                null
            )
        }
    }
}
