package plugreg

import adobe.mobile.AdobeSdkClient
import app.di6.AdobeMarketingFactory
import co.com.bbva.mb.R
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Adobe SDK client as its definition (app.di6.AdobeMarketingFactory) builds it: it starts the
 * SDK with its extensions and configures it with the app's Adobe key; the privacy status and the
 * visitor's Experience Cloud id are read through it.
 */
@RunWith(RobolectricTestRunner::class)
class AdobeClientTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun clientStartsTheSdkWithTheAppKey() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val koin = startKoin {
            androidContext(app)
            modules(module { single<AdobeSdkClient>(definition = AdobeMarketingFactory) })
        }.koin
        val client = koin.get<AdobeSdkClient>()

        assertEquals(app.getString(R.string.adobe_marketing_key), MobileCore.appId)
        client.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)
        assertEquals(MobilePrivacyStatus.OPT_OUT, client.getPrivacyStatus())
        assertTrue(client.getExperienceCloudId()!!.isNotEmpty())
    }
}
