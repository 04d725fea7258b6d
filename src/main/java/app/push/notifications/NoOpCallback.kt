package app.push.notifications

import app.push.salesforce.SalesforcePushProvider

/**
 * The Marketing Cloud provider's configuration listener when nothing waits for it (the Koin
 * definition's): the outcome is not acted on.
 */
object NoOpCallback : (SalesforcePushProvider?) -> Unit {
    override fun invoke(provider: SalesforcePushProvider?) = Unit
}
