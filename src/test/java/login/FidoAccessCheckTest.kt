package login

import app.controls.Toggleable
import app.di7.ApiClientFactoryDefinition
import app.featureflags.FeatureFlagsHolder
import app.storage2.StorageRouter
import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import featureflag.FeatureFlagManager
import featureflags.FeatureFlagsRepository
import flagsources.FeatureFlagsFetcher
import java.lang.reflect.Proxy
import login6.FidoAccessChecker
import network2.NetworkClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.bind
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sharedstorage.ScopedPreferencesStorage
import start.SplashRouteTest

/**
 * The biometric login's FIDO switch (the Toggleable that DomainModules binds, FidoAccessChecker from
 * ApiClientFactoryDefinition): FIDO access is off only for an app version that the feature flags'
 * disabled native features list under glomo.login.fidoAccessState.
 */
@RunWith(RobolectricTestRunner::class)
class FidoAccessCheckTest {

    private fun fidoSwitchWith(features: Map<String, Any>): Toggleable {
        val inMemory = FeatureFlagsHolder().apply { flags = FeatureFlags(features) }
        val noServer = Proxy.newProxyInstance(NetworkClient::class.java.classLoader, arrayOf(NetworkClient::class.java)) { _, method, _ ->
            throw UnsupportedOperationException("${method.name}: the flags are already in memory")
        } as NetworkClient
        val stored = app.featureflags.FeatureFlagsRepository(
            StorageRouter(SplashRouteTest.MemoryStorage(), ScopedPreferencesStorage(SplashRouteTest.MemoryStorage(), "shared"))
        )
        return koinApplication {
            modules(module {
                single { FeatureFlagsRepository(inMemory, FeatureFlagsFetcher(noServer, ""), FeatureFlagManager(), stored, false) }
                factory<FidoAccessChecker>(definition = ApiClientFactoryDefinition).bind<Toggleable>()
            })
        }.koin.get()
    }

    private fun disabledFor(vararg versions: String) =
        mapOf("disabledNativeFeatures" to mapOf("glomo.login.fidoAccessState" to mapOf("android" to versions.toList())))

    @Test
    fun fidoAccessIsOffOnlyForAListedVersion() {
        assertFalse(fidoSwitchWith(disabledFor("25.50.0", "25.60.22")).isEnabled())
        assertTrue(fidoSwitchWith(disabledFor("25.50.0")).isEnabled())
        assertTrue(fidoSwitchWith(emptyMap()).isEnabled())
    }
}
