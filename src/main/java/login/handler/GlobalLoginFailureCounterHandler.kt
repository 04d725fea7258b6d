package login.handler

import app.action2.KoinServiceHolder
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import login6.LoginFailureCounter
import login6.MutableCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.functional.SuspendSource
import app.user.UserDataProvider
import app.webchannel.WebChannel

/**
 * Counts failed login attempts while the failure counter is enabled and a soft token is enrolled.
 * Posts whether the attempt limit was reached and resets the counters when it was.
 */
class GlobalLoginFailureCounterHandler(private val provider: KoinServiceHolder) :
    LoginFailureHandler,
    CoroutineScope by MainScope() {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    private val counter: Lazy<LoginFailureCounter> = lazy {
        (if (provider is ou0.b_2) provider.i() else provider.getKoin().a.d)
            .b<LoginFailureCounter>(null, LoginFailureCounter::class, null)
    }
    private val attemptsState: Lazy<MutableCounter> = lazy {
        (if (provider is ou0.b_2) provider.i() else provider.getKoin().a.d)
            .b<MutableCounter>(null, MutableCounter::class, null)
    }
    private val analytics: Lazy<WebChannel> = lazy {
        (if (provider is ou0.b_2) provider.i() else provider.getKoin().a.d)
            .b<WebChannel>(null, WebChannel::class, null)
    }
    private val loginData: Lazy<UserDataProvider> = lazy {
        (if (provider is ou0.b_2) provider.i() else provider.getKoin().a.d)
            .b<UserDataProvider>(null, UserDataProvider::class, null)
    }

    override fun checkCounter() {
        // The launch runs on the main scope, and nothing happens while the failure counter is
        // disabled.
        launch { if (counter.value.isFailCounterAllowed) computeCheckCounter() }
    }

    override fun compute() {
        launch { if (counter.value.isFailCounterAllowed) computeLoginFailures() }
    }

    private suspend fun computeCheckCounter() {
        // Both counters and the token check are read off the main thread.
        val hasMaxAttempts = withContext(dispatchers.defaultDispatcher()) {
            (attemptsState.value.value == 2 || counter.value.count == 5) &&
                isSofTokenEnrolled()
        }
        // A result is posted on every check, true or false, under the same key.
        if (hasMaxAttempts) {
            analytics.value.post(true, "login_failure_attempts_max")
            // Both counters are cleared only once the limit is reached, so counting starts again
            // from zero.
            attemptsState.value.value = 0
            counter.value.reset()
        }
        else analytics.value.post(false, "login_failure_attempts_max")
    }

    private suspend fun computeLoginFailures() {
        // Failures are not counted when no soft token is enrolled.
        if (isSofTokenEnrolled()) {
            attemptsState.value.value++
            counter.value.increment()
        }
    }

    private suspend fun isSofTokenEnrolled(): Boolean {
        // The token check is resolved with the remembered user as its parameter; if no use case
        // resolves, the result is false.
        val n = loginData.value.rememberedUserDataSource.current()
        return provider.getKoin().a.d.d<SuspendSource>(
            { uu0.b_2.a(n) },
            SuspendSource::class,
            vu0.b_2.a("is_token_active_use_case")
        )?.load() ?: false
    }
}
