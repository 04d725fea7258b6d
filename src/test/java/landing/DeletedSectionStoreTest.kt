package landing

import app.landing.storage.DeletedSectionStore
import app.storage2.StorageRouter
import com.rensatec.glomohybrid.landing.data.model.LandingSectionItemDeletedDataModel
import login.RememberedUserStorageTest.MemoryStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage

/** The landing sections' deleted state, as the cache client reads it from the storage router. */
@RunWith(RobolectricTestRunner::class)
class DeletedSectionStoreTest {

    private val local = MemoryStore()
    private val store = DeletedSectionStore(StorageRouter(local, ScopedPreferencesStorage(MemoryStore(), "glomo")))

    @Test
    fun aStoredSectionLoadsWithUnknownFieldsSkippedAndAMissingOneIsNull() {
        local.values["cards"] =
            """{"cacheDeletedDate":"2026-12-01","items":[{"hash":"a1","deletedDate":"2026-12-02","extra":1}],"owner":"x"}"""

        val section = store.loadDeletedSection("cards")!!

        assertEquals("2026-12-01", section.cacheDeletedDate)
        assertEquals(listOf(LandingSectionItemDeletedDataModel("a1", "2026-12-02")), section.items)
        assertNull(store.loadDeletedSection("loans"))

        local.values["broken"] = "{not json"
        assertThrows(IllegalArgumentException::class.java) { store.loadDeletedSection("broken") }
    }
}
