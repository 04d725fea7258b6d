/*
 * Turns a login exception and an optional screen name into one tracked analytics event. Four known
 * screen names pick a fixed event and send no error details. Any other or null name falls through
 * to a generic event whose type depends on the status, carrying an error string built from status,
 * code and sanitized message.
 */
package login.handler

import com.rensatec.component.dm.login.datamanager.model.LoginException
import cookies.AnalyticsEvent
import app.action2.KoinServiceHolder
import java.text.Normalizer
import analytics2.AnalyticsTracker
import utils.TextUtils2

/**
 * Reports a [LoginException] as an analytics event: a known screen name selects its own event,
 * otherwise a generic event carries the error details.
 */
class LoginErrorReporter(provider: KoinServiceHolder) : LoginErrorListener2 {

    /**
     * Resolved once on the first report; synchronized so concurrent first calls share one tracker.
     */
    private val reporter: Lazy<AnalyticsTracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            provider.getKoin().get<AnalyticsTracker>()
        }

    /** Tracks the event mapped from the screen name, or else a generic error event with status, code and message. */
    override fun onLoginError(error: LoginException, screenName: String?) {
        val onScreenEvent = when (screenName) {
            "invalid-password-half-modal" -> AnalyticsEvent.LOGIN_CREDENTIALS_ERROR
            "invalid-credentials" -> AnalyticsEvent.LOGIN_CREDENTIALS_MULTIOPTION_ERROR
            "unaffiliated-document" -> AnalyticsEvent.LOGIN_CREDENTIALS_MULTIOPTION_ERROR
            "invalid-credentials-not-remembered-first-two-attempt" -> AnalyticsEvent.LOGIN_CREDENTIALS_MULTIOPTION_ERROR
            else -> null
        }

        if (onScreenEvent != null) {
            reporter.value.track(onScreenEvent)
            return
        }

        val tracker = reporter.value
        // Status 403 gives the credentials event; any other status, or none, gives the service
        // event.
        val event = error.statusCode?.let { if (it == 403) AnalyticsEvent.LOGIN_CREDENTIALS_ERROR else AnalyticsEvent.LOGIN_SERVICE_ERROR }
            ?: AnalyticsEvent.LOGIN_SERVICE_ERROR
        // Blank parts are dropped before joining, and the text is cut to 90 characters. With no
        // status and no code, only the sanitized message remains.
        event.addParameter(
            "error",
            (listOf(error.statusCode?.toString().orEmpty(), error.errorCode.orEmpty(), error.errorMessage.sanitizeMessage()))
                .filter { it.isNotBlank() }
                .joinToString(" ")
                .take(90)
        )
        tracker.track(event)
    }

    /**
     * Lowercases, decomposes to NFD and applies the three patterns in order. Null input or a blank
     * result yields the fallback text, so the message part is never blank.
     */
    fun String?.sanitizeMessage(): String = this?.lowercase()
        ?.let { TextUtils2.COMBINING_MARKS.replace(Normalizer.normalize(it, Normalizer.Form.NFD), "") }
        ?.let { TextUtils2.SPECIAL_CHARACTERS.replace(it, "") }
        ?.let { TextUtils2.WHITESPACE_RUNS.replace(it, " ") }
        ?.takeIf { it.isNotBlank() }
        ?: "message not available"
}
