package ixlenia

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.cells.host.CellsHost
import com.rensatec.cellscore.web.component.IxleNiaView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web screen's container (IxleNiaView) borrows the Cells host's one web view, which the host
 * caches as the web controller's, while its screen is started: with a loader over it until the
 * page reports its loading state; a second screen's container takes the view over, and the first
 * one's end leaves it there.
 */
@RunWith(RobolectricTestRunner::class)
class IxleNiaViewTest {

    @Test
    fun `the container shows the host's web view with a loader until the page reports its state`() {
        val host = CellsHost(CellsHost.Builder().apply { application = RuntimeEnvironment.getApplication() })
        val webView = host.webView!!
        webView.loaderLayoutId = android.R.layout.simple_list_item_1

        val first = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val firstView = IxleNiaView(first.get()).also { first.get().setContentView(it) }
        first.start()
        assertSame(firstView, webView.parent)
        val loader = firstView.loaderView!!
        assertEquals(View.VISIBLE, loader.visibility)

        webView.pageLoadingStates!!.onNext("loaded")
        var waited = 0
        while (loader.visibility != View.GONE && waited++ < 100) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.GONE, loader.visibility)

        val second = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val secondView = IxleNiaView(second.get()).also { second.get().setContentView(it) }
        second.start()
        assertSame(secondView, webView.parent)
        first.stop().destroy()
        assertSame(secondView, webView.parent)
        assertEquals(1, (firstView as FrameLayout).childCount)
    }
}
