package di

import app.di6.ConfigModule
import auth.config.RenneMexPlayIntegrityRequestConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfig

/**
 * The routes/common/global.json that the app ships in its assets is what ConfigModule's remote
 * configuration (EnvironmentConfig) reads when nothing else gives one: it loads for the build's
 * environment, its API host the machine that runs the app (http://localhost), its other hosts empty.
 */
@RunWith(RobolectricTestRunner::class)
class ShippedGlobalConfigTest {

    @Test
    fun configModuleReadsTheShippedGlobalConfig() {
        val koinApp = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(ConfigModule.configModule)
        }
        try {
            assertEquals(
                RemoteConfig(
                    apiUrls = "http://localhost", apiPaths = mapOf("login" to "", "customerSubPath" to ""), imagePaths = emptyMap(),
                    aemhost = "", serversideAemUrls = null, commercialServerSideAemUrls = null,
                    sessionExtendEndpoint = null, verishowVideosHost = "", melvaVo = null,
                    hybridSolutionConfig = null, playIntegrity = RenneMexPlayIntegrityRequestConfig("", 0L),
                    lexisNexis = null,
                ),
                koinApp.koin.get<RemoteConfig>(),
            )
        } finally {
            koinApp.close()
        }
    }
}
