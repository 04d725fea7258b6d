package landing.repository

import app.config2.LandingSectionConfiguration
import app.landing.storage.JsonStorage
import app.landing.storage.LandingSettingsStore
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.builtins.ListSerializer
import landing2.ECommerceCardsAsyncFetch
import landing.sections.model.LandingECommerceCardModel
import landing.sections.model.LandingECommerceCardsModel

/**
 * The landing's e-commerce cards: the ones stored on the device, shown as the "cvv-card" section.
 */
class ECommerceRepository(
    private val jsonStorage: JsonStorage,
    val settingsStore: LandingSettingsStore,
) {
    /** The stored cards as the "cvv-card" section; null when the landing has no such section. */
    suspend fun getECommerceCards(configurations: List<LandingSectionConfiguration>): LandingECommerceCardsModel? =
        coroutineScope { ECommerceCardsAsyncFetch(this@ECommerceRepository, configurations)(this).await() }

    /** The cards stored on the device; none when nothing readable is stored. */
    fun getStoredCards(): List<LandingECommerceCardModel> =
        jsonStorage.load(STORED_CARDS_KEY, ListSerializer(LandingECommerceCardModel.serializer())) ?: emptyList()

    private companion object {
        const val STORED_CARDS_KEY = "eCommerceCards"
    }
}
