package data

import app.activity.PluginComponents
import app.di5.LocalStoragePluginFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import web.PageHarness

/**
 * The page's storage through the local storage plugin as AppBootstrap registers it
 * (LocalStoragePluginFactory): set up on the application, it makes the app's stores
 * (app.storage.AppUtils), and its table's set, get, remove and clear commands keep a page's values
 * in the volatile store, apart from the local one. (The local store encrypts with the device keystore or the app's
 * signing certificate, neither of which Robolectric has.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocalStoragePluginTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPageKeepsValuesInTheVolatileStoreApartFromTheLocalOne() {
        val page = PageHarness(LocalStoragePluginFactory(), PluginComponents().apply { application = app })
        fun post(action: String, params: String, id: String) = page.post("LocalStoragePlugin", action, params, id)

        assertEquals("""{"status":0}""", post("set", """{"key":"step","value":"otp","volatile":true}""", "s1"))
        assertEquals("""{"status":0,"payload":"\"otp\""}""", post("get", """{"key":"step","secure":false,"volatile":true}""", "g1"))
        // The volatile value is not in the local store.
        assertEquals(
            """{"status":1,"payload":{"code":100,"message":"There is no value stored for that key"}}""",
            post("get", """{"key":"step","secure":false}""", "g2"),
        )

        // Remove and clear act on the store that the page names.
        val none = """{"status":1,"payload":{"code":100,"message":"There is no value stored for that key"}}"""
        assertEquals("""{"status":0}""", post("remove", """{"key":"step","volatile":true}""", "r1"))
        assertEquals(none, post("get", """{"key":"step","secure":false,"volatile":true}""", "g3"))
        post("set", """{"key":"card","value":{"last4":"1234"},"volatile":true}""", "s2")
        assertEquals("""{"status":0,"payload":{"last4":"1234"}}""", post("get", """{"key":"card","secure":false,"volatile":true}""", "g4"))
        assertEquals("""{"status":0}""", post("clear", """{"sync":true,"volatile":true}""", "c1"))
        assertEquals(none, post("get", """{"key":"card","secure":false,"volatile":true}""", "g5"))
    }
}
