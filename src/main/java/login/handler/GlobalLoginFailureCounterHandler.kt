/*
 * Tracks failed logins and reports through the web channel whether the attempt limit is hit.
 * compute() bumps both counters only when the failure counter is allowed and a soft token is
 * enrolled. checkCounter() posts true or false under one event key and clears both counters on
 * true. Each public call starts its own coroutine on the main scope and returns before that work
 * finishes.
 */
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
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Counts failed login attempts while the failure counter is enabled and a soft token is enrolled.
 * Posts whether the attempt limit was reached and resets the counters when it was.
 */
class GlobalLoginFailureCounterHandler(private val provider: KoinServiceHolder) :
    LoginFailureHandler,
    CoroutineScope by MainScope() {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    /**
     * Lazy lookups defer Koin resolution until a counter method first runs.
     */
    private val counter: Lazy<LoginFailureCounter> = lazy { provider.get<LoginFailureCounter>() }
    private val attemptsState: Lazy<MutableCounter> = lazy { provider.get<MutableCounter>() }
    private val analytics: Lazy<WebChannel> = lazy { provider.get<WebChannel>() }
    private val loginData: Lazy<UserDataProvider> = lazy { provider.get<UserDataProvider>() }

    override fun checkCounter() {
        // This runs in its own coroutine, so it may start before an earlier compute's suspended
        // token lookup has resumed.
        launch { if (counter.value.isFailCounterAllowed()) computeCheckCounter() }
    }

    override fun compute() {
        launch { if (counter.value.isFailCounterAllowed()) computeLoginFailures() }
    }

    private suspend fun computeCheckCounter() {
        // The limit is hit when the mutable value is exactly 2 or the count is exactly 5, and only
        // with an enrolled token. For example, value 2 with count 1 gives true, while value 3 with
        // count 4 gives false.
        val hasMaxAttempts = withContext(dispatchers.defaultDispatcher()) {
            (attemptsState.value.value == 2 || counter.value.getCount() == 5) &&
                isSofTokenEnrolled()
        }
        if (hasMaxAttempts) {
            analytics.value.post(true, "login_failure_attempts_max")
            attemptsState.value.value = 0
            counter.value.reset()
        }
        else analytics.value.post(false, "login_failure_attempts_max")
    }

    override fun reset() {
        attemptsState.value.value = 0
        counter.value.reset()
    }

    private suspend fun computeLoginFailures() {
        if (isSofTokenEnrolled()) {
            attemptsState.value.value++
            counter.value.increment()
        }
    }

    private suspend fun isSofTokenEnrolled(): Boolean {
        val rememberedUser = loginData.value.get()
        // Yields false when no source is bound under this qualifier.
        return provider.getKoin().getOrNull<SuspendSource<Boolean>>(
            qualifier = named("is_token_active_use_case"),
            parameters = { parametersOf(rememberedUser) }
        )?.load() ?: false
    }
}
