package actions

import action.ActionKey
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.action.ShareAction
import app.launcher.ActionLauncher
import component.ComponentContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The native action-launcher component ("component-dm-actionlauncher") as a page's reaction hands it
 * a raw action (ShareReaction: type "share" with the text under value; the reactions themselves are
 * not compiled yet): it starts the intent Android gets when an activity takes it, and reports
 * success or error to its listeners.
 */
@RunWith(RobolectricTestRunner::class)
class ActionLauncherComponentTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val launcher = ActionLauncher()
    private val events = ArrayList<Pair<String, ShareAction>>()

    @Before
    fun setUp() {
        // The system's chooser and a store app, as a device has them.
        val packages = shadowOf(activity.packageManager)
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        packages.addActivityIfNotPresent(chooser)
        packages.addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val store = ComponentName("com.store", "com.store.DetailsActivity")
        packages.addActivityIfNotPresent(store)
        packages.addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
        launcher.listeners.add(object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                events.add(action.id to data as ShareAction)
            }
        })
    }

    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun shareReactionStartsTheChooserOfTheText() {
        launcher.launch(activity, mapOf("type" to "share", "value" to mapOf("text" to "IBAN ES00 1234", "subject" to "My IBAN")))

        val chooser = started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("IBAN ES00 1234", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("My IBAN", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("launch-success", events.single().first)
    }

    @Test
    fun appWithoutLaunchIntentFallsBackToTheStoreOnlyWhenAsked() {
        launcher.launch(activity, mapOf("type" to "app", "value" to mapOf("packageName" to "com.bank.wallet", "marketFallback" to false)))
        assertNull(started())
        assertEquals("launch-error", events.last().first)

        launcher.launch(activity, mapOf("type" to "app", "value" to mapOf("packageName" to "com.bank.wallet", "marketFallback" to true)))
        val store = started()!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.bank.wallet", store.dataString)
        assertEquals("launch-success", events.last().first)
    }

    @Test
    fun viewThatNoActivityTakesReportsErrorAndUnknownTypeNothing() {
        launcher.launch(activity, mapOf("type" to "view", "value" to mapOf("value" to "bankapp://offers", "mime" to "text/html")))
        assertNull(started())
        val (event, action) = events.single()
        assertEquals("launch-error", event)
        assertEquals("text/html", (action as ShareAction.View).payload.mime)

        launcher.launch(activity, mapOf("type" to "teleport", "value" to "x"))
        assertNull(started())
        assertEquals(1, events.size)
    }
}
