package web

import android.content.Intent
import app.cells.host.AnalyticsDefinition
import app.cells.host.ModalRequests
import com.rensatec.cellscore.web.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cells web screen, opened through its manifest entry, hands its resume and back presses to
 * the cells host as actions of its component instead of acting on them itself.
 */
@RunWith(RobolectricTestRunner::class)
class CellsWebActivityTest {
    @Test
    fun resumeAndBackGoToTheCellsHost() {
        val actions = ArrayList<String>()
        ModalRequests.add(object : AnalyticsDefinition {
            override fun publish(componentId: String, action: String, param: Any?) {
                actions += "$componentId $action"
            }
        })
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), WebViewActivity::class.java.name)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        activity.onBackPressed()

        assertEquals(
            listOf("component-id-cells-web-activity on-resume", "component-id-cells-web-activity on-back"),
            actions,
        )
        assertFalse(activity.isFinishing)
    }
}
