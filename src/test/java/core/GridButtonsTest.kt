package core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.rensatec.ui.R
import com.rensatec.ui.widget.GridButtons
import com.rensatec.ui.widget.RowButton
import com.rensatec.ui.widget.RowButtons
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnProcess

/**
 * GridButtons' rows (app.statusnotification.RowButtons): each row shows the buttons it is given now.
 * Its own fork (app/pom.xml's app-start execution), as Compose keeps the first composition's frame clock.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35])
class GridButtonsTest {

    @Test
    fun newButtonsReplaceTheRowsAndTheGridShowsThemAgainWhenItComesBack() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setTheme(R.style.Theme_BBVA) }
        val grid = GridButtons(activity, null)
        val (a, b, c) = List(3) { RowButton(activity, null) }
        fun rows(view: View): List<List<View>> = when (view) {
            is RowButtons -> listOf(List(view.childCount) { view.getChildAt(it) })
            is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        grid.setButtons(listOf(a, b))
        activity.setContentView(grid)
        idle()
        assertEquals(listOf(listOf(a, b)), rows(grid))

        grid.setButtons(listOf(c))
        idle()
        assertEquals(listOf(listOf(c)), rows(grid))

        // The grid leaves the screen and comes back: its rows are made again with the same buttons.
        (grid.parent as ViewGroup).removeView(grid)
        idle()
        activity.setContentView(grid)
        idle()
        assertEquals(listOf(listOf(c)), rows(grid))
    }
}
