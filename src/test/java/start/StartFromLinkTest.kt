package start

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import app.channels.SharedFlows
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import com.rensatec.notifications.activity.NotificationActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A link from outside opens the app: after App's start, a VIEW intent of a link of the app's deep-link
 * scheme goes, by the manifest's filter, to NotificationActivity, which resolves it on App's deep-link
 * configuration, sends it on the app's deep-link flow and, the app not running, opens the launcher told
 * that the app comes from a deep link; the splash then sends the user to the landing, which takes the
 * link from the flow. A link of the assistant scheme opens the app's launcher with the link. Its own
 * fork, as AppStartTest.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class StartFromLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /** Opens the activity that Android picks for a VIEW intent of [uri] from a browser, by the manifest's filters. */
    private fun open(uri: String): NotificationActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(NotificationActivity::class.java.name, target.name)
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, link.setClassName(app, target.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aLinkOfTheAppsSchemesOpensTheAppAndIsRouted() = runBlocking {
        awaitAppStart(app)
        // The link's host and query are the deep link's key=action and arguments.
        val transfers = DeepLinkModel("transfers", "history", listOf("id=7"))
        val dispatched = async(start = CoroutineStart.UNDISPATCHED) { SharedFlows.deepLinkFlow.first { it == transfers } }
        val screen = open("glomo://transfers=history?id=7")
        withTimeout(5000) { dispatched.await() }
        assertTrue(screen.isFinishing)
        val launcher = shadowOf(screen).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launcher.component?.className)
        assertTrue(launcher.getBooleanExtra("comesFromDeeplink", false))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        assertEquals(LandingActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)

        // The assistant's link: its path's last segment is the action; the launcher opens with it.
        open("glomoassistant://app/transfers?id=7")
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(listOf(SplashActivity::class.java.name), started.map { it.component?.className }.distinct())
        @Suppress("DEPRECATION")
        assertEquals(DeepLinkModel("googleAssistant", "transfers", listOf("id=7")), started.firstNotNullOf { it.getParcelableExtra<DeepLinkModel>("universal_key") })
    }
}
