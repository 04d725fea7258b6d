package plugins

import app.activity.PluginComponents
import app.di5.FeedbackFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import web.PageHarness

/**
 * The rate-the-app plugin as AppBootstrap's coreConfig makes it ("RateApp", FeedbackFactory): a
 * page's review request reaches Google Play's review flow only on a current activity; with none,
 * the page gets the default error.
 */
@RunWith(RobolectricTestRunner::class)
class RateAppCommandTest {
    @Test
    fun aReviewWithNoActivityIsRefused() {
        val page = PageHarness(FeedbackFactory.INSTANCE(), PluginComponents().apply { application = RuntimeEnvironment.getApplication() })

        assertEquals("""{"status":1,"payload":{"code":-1,"message":"Error"}}""", page.post("RateApp", "requestreview", "null", "v1"))
    }
}
