package landing

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.cells.host.CacheRegistry
import com.rensatec.glomohybrid.infoscreen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.viewmodel.LoaderViewModel

@RunWith(RobolectricTestRunner::class)
class LoaderSpinnerTest {

    @Test
    fun theScreensLoaderIsFoundUnderItsViewIdAndShowsAndHidesTheCover() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.activity_info_screen_no_cells)
        shadowOf(Looper.getMainLooper()).idle()

        // A screen reads its spinner's view model where the component registered it.
        val loader = CacheRegistry.findScoped<LoaderViewModel>(activity.hashCode(), R.id.loadingView.toString())
        assertNotNull(loader)
        val cover = activity.findViewById<View>(R.id.loadingView)!!.findViewById<View>(R.id.content)!!
        assertEquals(View.GONE, cover.visibility)

        loader!!.setLoaderVisible(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, cover.visibility)
        // While shown, the cover takes the touches of the screen below it.
        assertEquals(true, cover.isClickable)

        loader.setLoaderVisible(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, cover.visibility)
    }
}
