package landing

import aem.data.model.AEMContent
import aem.data.model.AEMItem
import app.action2.KoinServiceHolder
import app.cards.CardMapper
import app.config2.LandingSectionConfiguration
import app.di6.FactoryDefinition
import app.landing.sections.MarkSectionDeletedUseCase
import app.landing.storage.DeletedSectionStore
import app.storage2.StorageRouter
import app.time.ClockProvider
import app.util2.CurrentDateProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import login.RememberedUserStorageTest.MemoryStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage

/**
 * A landing message card (app.cards.CardMapper reads it from the section's AEM content; an item without
 * its image is left out) that the user closes is kept as deleted under its section (the card's id, the
 * section's url), by its hash and today's date, and only once (di6 FactoryDefinition builds the use case).
 */
@RunWith(RobolectricTestRunner::class)
class SectionDeletedTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aClosedCardIsStoredOnceUnderItsSection() = runBlocking {
        val store = DeletedSectionStore(StorageRouter(MemoryStore(), ScopedPreferencesStorage(MemoryStore(), "glomo")))
        startKoin {
            modules(module {
                single { ClockProvider(store) }
                factory { FactoryDefinition(this, it) }
            })
        }
        fun item(vararg values: Pair<String, String>) =
            AEMItem(null, null, values.associate { (k, v) -> k to buildJsonObject { put("value", JsonPrimitive(v)) } })
        val section = LandingSectionConfiguration("message-card", 1, "https://aem.example/messages.json", null, null, true)
        val cards = CardMapper("https://aem.example", section).convert(AEMContent(listOf(
            item("moduleType" to "card", "imageType" to "png", "image" to "/a.png", "secondaryText" to "Text"),
            item("moduleType" to "card", "secondaryText" to "No image"),
        )))!!
        assertEquals(listOf("https://aem.example/a.png"), cards.map { it.illustration.url })
        val card = cards[0]
        val useCase = getKoin().get<MarkSectionDeletedUseCase> { parametersOf(KoinServiceHolder(0)) }
        useCase.execute(card)
        useCase.execute(card)

        val items = store.loadDeletedSection(card.id)?.items
        assertEquals(1, items?.size)
        assertEquals(CurrentDateProvider.today(), items!![0].deletedDate)
        assertEquals(64, items[0].hash.length)
    }
}
