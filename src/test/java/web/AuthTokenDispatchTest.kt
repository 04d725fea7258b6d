package web

import app.di6.InitializerFactory
import app.session.SessionModule
import app.session.SessionState
import com.rensatec.component.dm.headers.interceptor.AccessToken
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.koin.dsl.module
import reporting.CrashReporter
import org.robolectric.Shadows.shadowOf

/**
 * The session's access tokens reach the page through the Cells host's web controller when the web
 * content says it is ready, as the session module joins its dispatcher to them.
 */
@RunWith(RobolectricTestRunner::class)
class AuthTokenDispatchTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun `the session's tokens reach the page on the auth-token channel, the tenant's on the domain one`() {
        val koin = startKoin { modules(SessionModule.module, module { single<CrashReporter>(definition = InitializerFactory) }) }.koin
        val host = hostWithStatePage()
        val session = koin.get<SessionState>()
        session.tokens["GLOMO"] = AccessToken("t0k", "Bearer", null, "GLOMO")
        val scripts = ArrayList<String>()

        host.webReady()
        scripts.add(shadowOf(host.webView!!).lastLoadedUrl)
        session.tokens.clear()
        session.tokens["TENANT"] = AccessToken("t3n", "Bearer", null, "TENANT")
        host.webReady()
        scripts.add(shadowOf(host.webView!!).lastLoadedUrl)

        assertTrue(scripts[0], scripts[0].contains("global-auth-token") && scripts[0].contains("t0k"))
        assertTrue(scripts[1], scripts[1].contains("domain-auth-token") && scripts[1].contains("t3n"))
    }
}
