package push

import android.content.Intent
import app.callback.DispatchCallback
import app.notifications.data.NotificationsProviderConfig
import app.notifications.mapper.DeeplinkInfoMapper
import app.push.notifications.SalesforceDeeplinkIntentFactory
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.notifications.activity.NotificationActivity
import com.salesforce.marketingcloud.notifications.NotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Where a Marketing Cloud push's notification leads: the launch intent that MarketingCloudDefinition
 * hands the SDK (DispatchCallback over the push module's intent factory and the mapper that
 * DispatcherModule binds). PushStartTest follows a redirect's deep link from the start; these are the
 * other rules: a deep link's arguments, a url, a redirect's destination, and no link at all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NotificationLaunchIntentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val launchIntent = DispatchCallback(
        SalesforceDeeplinkIntentFactory(
            app, NotificationsProviderConfig("app-id", "access-token", "https://mc.localhost/", "mid"), DeeplinkInfoMapper(),
        ),
    )

    private fun opens(url: String?, vararg customKeys: Pair<String, String>): Intent = shadowOf(
        launchIntent.getNotificationPendingIntent(app, NotificationMessage("m-1", "Title", "Alert", url, mapOf(*customKeys))),
    ).savedIntent

    @Suppress("DEPRECATION")
    private fun Intent.deepLink() = getParcelableExtra<DeepLinkModel>("universal_key")

    @Test
    fun aDeepLinkKeepsAllItsArgumentsOnlyWhenThePushNamesAnOrigin() {
        val withOrigin = opens(null, "universal_key" to "home=accounts&a=1&extra=e30=", "originId" to "crm")
        assertEquals(NotificationActivity::class.java.name, withOrigin.component?.className)
        assertEquals(DeepLinkModel("home", "accounts", listOf("a=1", "extra=e30=")), withOrigin.deepLink())

        val withoutOrigin = opens(null, "universal_key" to "home=accounts&a=1&extra=e30=")
        assertEquals(DeepLinkModel("home", "accounts", listOf("extra=e30=")), withoutOrigin.deepLink())
    }

    @Test
    fun aUrlOrARedirectsDestinationOpensInTheViewerElseTheNotificationScreen() {
        val url = opens("https://bank.localhost/offer")
        assertEquals(Intent.ACTION_VIEW, url.action)
        assertEquals("https://bank.localhost/offer", url.dataString)

        val redirect = opens(
            "https://bank.localhost/offer",
            "redirectTo" to """{"app":"offers","subtype":"url","payload":{"destination":"https://bank.localhost/loan"}}""",
        )
        assertEquals("https://bank.localhost/loan", redirect.dataString)

        val none = opens(null)
        assertEquals(NotificationActivity::class.java.name, none.component?.className)
        assertEquals(null, none.extras)
    }
}
