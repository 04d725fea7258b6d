@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package tracking

import app.di6.ResolverFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import reporting.CrashReporter

/**
 * The crash-reporting path's uuid logger that the monitoring module builds over the bound reporter.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    private class KeysReporter : CrashReporter {
        val keys = mutableMapOf<String, String>()
        override fun recordException(throwable: Throwable) {}
        override fun setCustomKey(key: String, value: String) { keys[key] = value }
        override fun markCriticalCrash() {}
        override fun log(message: String) {}
    }

    @Test
    fun eachSessionUuidReachesTheBoundCrashReporterAsItsUuidKey() = runBlocking {
        val reporter = KeysReporter()
        val koin = koinApplication { modules(module { single<CrashReporter> { reporter } }) }.koin
        val logger = ResolverFactory.INSTANCE(koin.scopeRegistry.rootScope, parametersOf())

        logger.fetch("first-uuid")
        logger.fetch("second-uuid")

        assertEquals(mapOf("UUID" to "second-uuid"), reporter.keys)
    }
}
