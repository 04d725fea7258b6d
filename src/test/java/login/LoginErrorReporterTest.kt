package login

import analytics2.AnalyticsTracker
import app.action2.KoinServiceHolder
import app.webchannel.WebChannel
import com.rensatec.component.dm.login.datamanager.model.LoginException
import login.handler.LoginErrorReporter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * A refused login as the web's analytics channel hears of it: the login error modal's screen names
 * have their own events, a 403 is a credentials error and anything else a service error, carrying
 * the status, code and a cleaned message.
 */
class LoginErrorReporterTest {

    private val posted = mutableListOf<Pair<String, Any?>>()

    @Before
    fun startKoinWithTheAnalyticsChannel() {
        val channel = object : WebChannel {
            override fun post(payload: Any?, key: String) {
                posted += key to payload
            }
        }
        startKoin { modules(module { single { AnalyticsTracker(channel) } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun refusalsAreReportedByKindWithACleanedMessage() {
        val reporter = LoginErrorReporter(KoinServiceHolder(0))

        reporter.onLoginError(LoginException("160", 403, exceptionMessage = "Wrong user or password"), null)
        reporter.onLoginError(LoginException("500", 503, exceptionMessage = "Servicio NO  disponible: inténtelo más tarde!"), null)
        reporter.onLoginError(LoginException(statusCode = 403), "invalid-credentials")

        assertEquals(
            listOf(
                "global_native_analytic" to mapOf("id" to "login_credentials_error", "data" to mapOf("error" to "403 160 wrong user or password")),
                "global_native_analytic" to mapOf("id" to "login_service_error", "data" to mapOf("error" to "503 500 servicio no disponible intentelo mas tarde")),
                "global_native_analytic" to mapOf("id" to "login_credentials_multioption_error", "data" to emptyMap<String, Any?>()),
            ),
            posted,
        )
    }
}
