package core

import action.ActionKey
import app.cells.host.CacheRegistry
import component.ComponentContext
import event.ConsumableEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import utils.compareToDate
import utils.isOlderThanDays
import app.util2.SyncDecision

/** The rules of the shared building blocks that screens and components rest on. */
@RunWith(RobolectricTestRunner::class)
class BuildingBlocksTest {

    @Test
    fun scopedComponentsStayInTheirHostAndGlobalOnesAreShared() {
        val loader = Any()
        CacheRegistry.register("loader", 41, loader)
        CacheRegistry.register(Any(), "router")

        assertSame(loader, CacheRegistry.get<Any>(41, "loader"))
        // Another host, and the global entries, don't see a scoped component.
        assertNull(CacheRegistry.get<Any>(42, "loader"))
        assertNull(CacheRegistry.find("loader"))
        assertNull(CacheRegistry.get<Any>(41, "router"))
    }

    @Test
    fun componentTakesItsParametersThenReportsActionsToListeners() {
        val clicked = ActionKey<String>("click")
        val component = object : ComponentContext() {
            override val id = "component-test"
            var type: String? = null
            var configuredWith: String? = null
            init { registerParameter({ value: String -> type = value }, "type") }
            override fun onConfigured() { configuredWith = type }
        }
        val seen = mutableListOf<String>()
        component.listeners.add(object : ComponentContext.Listener {
            override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                seen += "$id/${action.id}/$data"
            }
        })

        component.setParams(mapOf("type" to "OTP", "unknown" to 1))
        component.dispatch(clicked, "yes")

        assertEquals("OTP", component.configuredWith)
        assertEquals(listOf("component-test/click/yes"), seen)
    }

    @Test
    fun eventIsHandledOnce() {
        val event = ConsumableEvent("landing")
        assertEquals("landing", event.consume())
        assertNull(event.getContentIfNotHandled())
    }

    @Test
    fun datesCompareByDayAndAge() {
        assertEquals(SyncDecision.LOWER, "2024-01-31".compareToDate("2024-02-01"))
        assertEquals(SyncDecision.EQUALS, "2024-02-01".compareToDate("2024-02-01"))
        assertEquals(SyncDecision.HIGHER, "2025-01-01".compareToDate("2024-12-31"))
        assertNull("not a date".compareToDate("2024-12-31"))
        assertEquals(false, "2024-02-01".isOlderThanDays(1, "2024-02-01"))
        assertEquals(true, "2024-02-01".isOlderThanDays(1, "2024-02-02"))
    }
}
