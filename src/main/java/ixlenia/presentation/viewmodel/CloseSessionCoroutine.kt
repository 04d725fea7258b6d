/*
 * Clears the token cache, then generates a new personal-account token.
 */
package ixlenia.presentation.viewmodel

import user.AccountType

internal suspend fun IxleNiaGlobalViewModel.onCloseSession() {
    sessionTokenGenerator.value.tokenCache.clear()
    sessionTokenGenerator.value.generate(type = AccountType.PERSONAL)
}
