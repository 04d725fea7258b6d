package app.profile

import user.AccountType

/**
 * Switches the app to a profile (the step that runs once the web view is configured for it).
 */
fun interface ProfileProvider {
    fun apply(accountType: AccountType)
}
