package web

import android.content.Intent
import android.webkit.WebView
import app.domain.usecase.GetUrlUseCase
import app.web2.UrlOverrideWebClient
import auth.config.ConfigurationProvider
import auth.config.LegacyAuthConfiguration
import gatewayconfig.ConsumerConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.AccountType

/**
 * The web activity's client (what app.di5.WebActivityConfigFactory sets on the Cells web view)
 * keeps the pages of the personal site, the host of the personal configuration's SSO login, in the
 * web view and hands every other link to an app outside.
 */
@RunWith(RobolectricTestRunner::class)
class UrlOverrideWebClientTest {

    @Test
    fun `personal site pages stay in the web view, other links open outside`() {
        val app = RuntimeEnvironment.getApplication()
        val sso = object : ConsumerConfigProvider {
            override fun configFor(consumerId: String) = mapOf<String, Any>("config" to mapOf("host" to "https://personal.bank.test"))
        }
        val koin = koinApplication {
            modules(module {
                single<ConfigurationProvider>(named(AccountType.PERSONAL.name)) { LegacyAuthConfiguration(mapOf("ssoConfigurator" to sso)) }
            })
        }.koin
        val client = UrlOverrideWebClient(app, GetUrlUseCase(koin))
        val webView = WebView(app)

        assertFalse(client.shouldOverrideUrlLoading(webView, "HTTPS://personal.bank.test/cards"))
        assertNull(shadowOf(app).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/terms"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "https://other.example/terms"), listOf(opened.action, opened.dataString))
    }
}
