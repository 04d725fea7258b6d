package landing

import app.action2.KoinServiceHolder
import app.di6.FactoryDefinition
import app.landing.sections.MarkSectionDeletedUseCase
import app.landing.storage.DeletedSectionStore
import app.landing3.LandingMessageCardIllustrationModel
import app.landing3.LandingMessageCardModel
import app.storage2.StorageRouter
import app.time.ClockProvider
import app.util2.CurrentDateProvider
import kotlinx.coroutines.runBlocking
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
 * A landing message card the user closes is kept as deleted under its section (the card's id, the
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
        val card = LandingMessageCardModel(
            "https://aem.example/messages.json", 1, "message-card", null,
            LandingMessageCardIllustrationModel("img", "image"), "Title", "Text", null, null, 2, null, null, "campaign"
        )
        val useCase = getKoin().get<MarkSectionDeletedUseCase> { parametersOf(KoinServiceHolder(0)) }
        useCase.execute(card)
        useCase.execute(card)

        val items = store.loadDeletedSection(card.id)?.items
        assertEquals(1, items?.size)
        assertEquals(CurrentDateProvider.today(), items!![0].deletedDate)
        assertEquals(64, items[0].hash.length)
    }
}
