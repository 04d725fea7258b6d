package login

import action.ActionKey
import android.os.Looper
import app.config2.AppSettings
import app.json3.JsonParser2
import app.storage2.StorageRouter
import app.storage2.StorageTarget
import appsettings.AppSettingsRepository
import network.api.NetworkConfig
import network.api.AppSettingsRepository as StoredSettings
import com.google.gson.Gson
import com.rensatec.component.dm.customer.data.repository.response.exception.CustomerException
import com.rensatec.component.dm.customer.domain.model.Customer
import com.sun.net.httpserver.HttpServer
import component.ComponentContext
import customer.CustomerComponent
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest
import user.storage.NoOpUserDataSource
import user.storage.RememberedUserDataSource

/**
 * The customer that the login loads once the user is in (login.GetCustomerUseCase on the customer data
 * manager, configured as its Koin definition configures it), from a stand-in customer service on this
 * machine: a global user (document matched by the settings' expression) gets the logins' customer with its
 * indicators, any other user the customer list's first customer; a failed answer goes out as the error.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerLoadTest {

    private val paths = mutableListOf<String>()
    private var customersAnswer = 200
    private var indicatorsDown = false
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            paths += exchange.requestURI.toString()
            val (code, body) = when (exchange.requestURI.path) {
                "/customers/v1/customers" -> customersAnswer to """{"data":[{"customerId":"C-7","firstName":"ANA","lastName":"RUIZ"}]}"""
                "/customer-logins/v1/logins" -> 200 to """{"data":{"customerId":"G-1","firstName":"LUIS"}}"""
                "/customer-logins/v0/indicators" -> if (indicatorsDown) 503 to "<html><body>Service Unavailable</body></html>" else 200 to
                    """{"data":{"customerId":"G-1","indicators":[{"id":"PNN","description":"Push","isActive":true}],"nationalities":[]}}"""
                else -> 404 to "{}"
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    private val storage = StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
    private val actions = mutableListOf<Pair<String, Any?>>()
    private val component = CustomerComponent(OkHttpNetworkWorker(RuntimeEnvironment.getApplication())).apply {
        listeners += object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                actions += action.id to data
            }
        }
        configure(
            mapOf(
                "config" to mapOf(
                    "host" to "http://127.0.0.1:${server.address.port}",
                    "version" to "v1",
                    "expand" to mapOf("customer" to listOf("indicators"))
                )
            )
        )
    }

    private fun load(document: String): Pair<String, Any?> {
        RememberedUserDataSource(storage).saveRememberedUser("ANA", document)
        val settings = AppSettingsRepository(NetworkConfig(OkHttpNetworkWorker(RuntimeEnvironment.getApplication()), ""), StoredSettings(storage, JsonParser2(Gson())), storage, false)
        settings.cachedSettings = AppSettings(mapOf("customerLoginsConfiguration" to mapOf("exceptionRegularExpression" to "^X")))
        runBlocking { GetCustomerUseCase(component, settings, NoOpUserDataSource(storage), RememberedUserDataSource(storage)).load() }
        val until = System.currentTimeMillis() + 5_000
        while (actions.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return actions.single()
    }

    @Test
    fun aGlobalUserGetsTheLoginsCustomerWithItsIndicators() {
        val (action, data) = load("X1234567")

        assertEquals("get-customer-success", action)
        val customer = data as Customer
        assertEquals("G-1", customer.customerId)
        assertEquals("LUIS", customer.firstName)
        assertEquals(listOf(mapOf("id" to "PNN", "name" to "Push", "isActive" to true)), customer.map["indicators"])
        assertEquals(listOf("/customer-logins/v1/logins", "/customer-logins/v0/indicators"), paths)
        assertEquals("1", storage.getString(NoOpUserDataSource.KEY_IS_GLOBAL_USER, null, true, StorageTarget.Local))
    }

    @Test
    fun anyOtherUserGetsTheCustomerOfTheListOrItsError() {
        val (action, data) = load("12345678")
        assertEquals("get-customer-success", action)
        assertEquals("C-7", (data as Customer).customerId)
        assertEquals(listOf("/customers/v1/customers?expand=indicators"), paths)
        assertEquals("0", storage.getString(NoOpUserDataSource.KEY_IS_GLOBAL_USER, null, true, StorageTarget.Local))

        actions.clear()
        customersAnswer = 500
        val (error, exception) = load("12345678")
        assertEquals("get-customer-error", error)
        assertTrue(exception is CustomerException)
    }

    @Test
    fun anErrorPageOfTheLoginsIndicatorsGoesOutAsTheCustomerError() {
        indicatorsDown = true
        val (error, exception) = load("X1234567")
        assertEquals("get-customer-error", error)
        assertTrue(exception is CustomerException)
    }
}
