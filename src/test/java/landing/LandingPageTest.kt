package landing

import action.ActionKey
import android.os.Looper
import androidx.activity.ComponentActivity
import app.callback.LifecyclePage
import app.callback.ReactionRegistry
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.di5.LandingPagePresenterFactory
import com.rensatec.component.dm.headers.interceptor.AccessToken
import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import com.rensatec.network.model.request.MutableNetworkRequest
import component.ComponentContext
import network.anonymous.token.AnonymousTokenInterceptor
import network2.NetworkClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.concurrent.thread

/**
 * The landing page that AppBootstrap's factories name "landing" (LandingPagePresenterFactory),
 * made by the Cells host for its activity: its registrar (InterceptorChainRegistrar) joins the
 * anonymous token interceptor to the headers interceptor, so a request held for want of a token
 * goes out with the token once the session has one, and clearing the anonymous token clears the
 * headers interceptor's tokens.
 */
@RunWith(RobolectricTestRunner::class)
class LandingPageTest {

    /** The network client the interceptors install their policies on; nothing here is sent. */
    private val client = Proxy.newProxyInstance(
        NetworkClient::class.java.classLoader, arrayOf(NetworkClient::class.java)
    ) { _, _, _ -> null } as NetworkClient

    @Test
    fun `the landing page lets a held request out with the session's token and clears the tokens with the anonymous one`() {
        val (anonymous, headers, page, request) = landingPageLetsOutARequestOn("s3ss")
        assertEquals("s3ss", request.headers["Authorization"])

        val changes = mutableListOf<Any?>()
        headers.listeners.add(object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                changes.add(data)
            }
        })
        page.publish(anonymous.id, AnonymousTokenInterceptor.anonymousClearAction.id, Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AccessToken("", "tsec", "GLOMO", "GLOMO")), changes)
    }

    @Test
    fun `a token answer without a token still lets the held request out`() {
        val request = landingPageLetsOutARequestOn("").request
        assertEquals(null, request.headers["Authorization"])
    }

    private data class HeldRequest(
        val anonymous: AnonymousTokenInterceptor,
        val headers: AccessTokenInterceptor,
        val page: LifecyclePage,
        val request: MutableNetworkRequest,
    )

    /**
     * The landing page on a Cells host, a request held by the anonymous interceptor, and the session's
     * [token] published to the page; returns once the held request has gone out.
     */
    private fun landingPageLetsOutARequestOn(token: String): HeldRequest {
        val anonymous = AnonymousTokenInterceptor(client)
        anonymous.setParams(mapOf("whiteList" to listOf(".*/accounts"), "authHeaderName" to "Authorization"))
        val headers = AccessTokenInterceptor(client)
        headers.setParams(mapOf("endpointsSecurity" to listOf(mapOf("id" to "GLOMO", "type" to "tsec"))))
        CacheRegistry.register(anonymous, anonymous.id)
        CacheRegistry.register(headers, headers.id)
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pageRegistry = ReactionRegistry().apply { addReaction("landing", LandingPagePresenterFactory) }
        })
        // What the host publishes to its active pages reaches this page.
        val page = host.createPage(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), "landing")!!

        val request = MutableNetworkRequest().apply { url = "https://bank.test/accounts" }
        val held = thread(isDaemon = true) { anonymous.tokenInterceptor.prepareRequest(request) }
        while (anonymous.tokenInterceptor.pendingRequests.isEmpty()) Thread.sleep(5)
        page.publish(headers.id, AccessTokenInterceptor.ACCESS_TOKEN_CHANGE.id, AccessToken(token, "Bearer", null, "GLOMO"))
        val deadline = System.currentTimeMillis() + 5000
        while (held.isAlive && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            held.join(10)
        }
        assertFalse(held.isAlive)
        return HeldRequest(anonymous, headers, page, request)
    }
}
