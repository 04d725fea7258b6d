package di

import action.ActionKey
import android.content.Context
import app.channel.reaction.SetChannelValueReaction
import app.shortcut2.ShortcutComponent
import component.ComponentContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shortcut.ShortcutComponentLauncher
import storage.DmPreferencesStorage

/**
 * The components that AppBootstrap's extras hand the pages by id ("component-dm-storage-prefs",
 * "shortcut-component", "shortcut-component-launcher"), as the pages configure and call them.
 * AppBootstrap itself waits on classes of other parts.
 */
@RunWith(RobolectricTestRunner::class)
class AppBootstrapExtrasTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theLoggedStateIsSavedInTheComponentsPreferencesAndReported() {
        val storage = DmPreferencesStorage(context)
        val actions = mutableListOf<Pair<String, Any?>>()
        storage.listeners += object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                actions += action.id to data
            }
        }
        val prefs = context.getSharedPreferences("component-dm-storage-prefs", Context.MODE_PRIVATE)

        storage.saveLoggedState(true)
        assertTrue(prefs.getBoolean("user-is-logged", false))
        assertEquals(listOf("save-success::user-is-logged" to null), actions)

        // No state removes the stored one, so a later read takes its default.
        storage.saveLoggedState(null)
        assertFalse(prefs.contains("user-is-logged"))
        assertEquals(2, actions.size)
    }

    @Test
    fun thePagesShortcutsReplaceTheListAndTheWebReadyReactionSetsTheLaunchersFlag() {
        val component = ShortcutComponent()
        val shortcut = { id: String -> mapOf("id" to id, "shortLabel" to mapOf("value" to "Pay $id"), "actions" to listOf(mapOf("id" to "open"))) }

        component.setParams(mapOf("shortcuts" to listOf(shortcut("qr"), shortcut("atm"))))
        assertEquals(listOf("qr", "atm"), component.shortcutList.map { it.id })
        assertEquals("Pay qr", component.shortcutList[0].shortLabel.value)
        assertEquals(1, component.shortcutList[0].actions.size)

        component.setParams(mapOf("shortcuts" to listOf(shortcut("cards"))))
        assertEquals(listOf("cards"), component.shortcutList.map { it.id })

        // ChannelLauncher.configureShortcut's reaction, once the page's web content is ready.
        val launcher = ShortcutComponentLauncher()
        SetChannelValueReaction<Any, Any>(true).handle(launcher, null)
        assertTrue(launcher.value)
    }
}
