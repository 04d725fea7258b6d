/*
 * Starts a coroutine in the given scope that looks up the "cvv-card" section, copies its default
 * visibility into the stored landing settings, then pairs the repository's stored cards with that
 * section's priority. The deferred result is null when no such section is configured.
 */
package landing2

import app.config2.LandingSectionConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import landing.sections.model.LandingECommerceCardsModel
import landing.repository.ECommerceRepository

class ECommerceCardsAsyncFetch(
    val fetcher: ECommerceRepository,
    val cards: List<LandingSectionConfiguration>
) {
    operator fun invoke(scope: CoroutineScope): Deferred<LandingECommerceCardsModel?> {
        return scope.async {
            val configuration = cards
                .firstOrNull { it.type == "cvv-card" }

            configuration?.let {
                fetcher.run {
                    // Update settings w/ remote config
                    val localSettings = settingsStore.getLandingSettings()
                    // Only isActiveByDefault is replaced; copy keeps every other stored e-commerce
                    // setting as it was.
                    val remoteSettings = localSettings.copy(eCommerce = localSettings.eCommerce.copy(isActiveByDefault = configuration.isVisibleByDefault))
                    settingsStore.putLandingSettings(remoteSettings)

                    // Retrieve stored cards
                    getStoredCards()
                        .run { LandingECommerceCardsModel(this, configuration.priority) }
                }
            }
        }
    }
}
