package start

import app.config2.ValueResult
import app.json3.JsonParser2
import app.storage2.StorageRouter
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import network.api.NetworkConfig
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.fetch.FetchSettingsUseCase
import settings.fetch.SettingsObserver
import sharedstorage.ScopedPreferencesStorage
import utils.Either
import network.api.AppSettingsRepository as StoredSettings

/**
 * The app settings that the splash screen's view model fetches first (SettingsSource.Remote
 * through FetchSettingsUseCase; the view model itself waits for the biometric login's view
 * model): the server's answer reaches the observers and is kept, and without the server the kept
 * copy answers.
 */
@RunWith(RobolectricTestRunner::class)
class SplashSettingsTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/settings") { exchange ->
            val body = """{"isRestrictiveModeON": true, "isAppAvailable": false}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    private val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
    private val seen = mutableListOf<ValueResult>()
    private val fetch = FetchSettingsUseCase(
        AppSettingsRepository(
            NetworkConfig(OkHttpNetworkWorker(RuntimeEnvironment.getApplication()), "http://127.0.0.1:${server.address.port}/settings"),
            StoredSettings(storage, JsonParser2(Gson())),
            storage,
            false
        ),
        listOf(SettingsObserver { seen += it })
    )

    @After
    fun stopServer() = server.stop(0)

    private fun fetched(source: SettingsSource): ValueResult =
        (runBlocking { fetch.execute(source) } as Either.Right<ValueResult>).value

    @Test
    fun theServersSettingsAreKeptForWhenItIsGone() {
        val answer = fetched(SettingsSource.Remote)
        assertEquals(200, (answer as ValueResult.IndexedResult).index)
        assertEquals(true, answer.value.isRestrictiveModeOn)
        assertEquals(false, answer.value.isAppAvailable)
        assertEquals(listOf(answer), seen)

        server.stop(0)
        val kept = fetched(SettingsSource.Remote)
        assertTrue(kept is ValueResult.Success)
        assertEquals(true, kept.value.isRestrictiveModeOn)
        assertEquals(true, fetched(SettingsSource.Local).value.isRestrictiveModeOn)
    }

    @Test
    fun withNothingKeptAndNoServerTheSettingsAreEmpty() {
        server.stop(0)
        val none = fetched(SettingsSource.Remote)
        assertTrue(none.value.data.isEmpty())
        assertNull(none.value.isRestrictiveModeOn)
    }
}
