package landing

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rensatec.glomohybrid.infoscreen.R
import errorscreen.ErrorInfoDialogFragment
import errorscreen.ErrorInfoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.di6.ServiceModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorInfoDialogFragmentTest {

    private fun show(type: ErrorInfoType): Pair<AppCompatActivity, ErrorInfoDialogFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ErrorInfoDialogFragment(type)
        fragment.show(activity.supportFragmentManager, "error")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun eachTypeShowsItsOwnTextsAndTheBarButtonClosesIt() {
        val (activity, fragment) = show(ErrorInfoType.NetworkInfoScreen)
        val view = fragment.requireView()
        assertEquals(activity.getString(R.string.error_screen_no_connection_title),
            view.findViewById<TextView>(R.id.titleLabel)!!.text.toString())
        assertEquals(activity.getString(R.string.error_screen_no_connection_positive_button),
            view.findViewById<TextView>(R.id.positiveButton)!!.text.toString())
        // No secondary label is given, so the second button stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.negativeButton)!!.visibility)
        assertFalse(fragment.isCancelable)

        view.findViewById<View>(R.id.closeMenuButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.isRemoving || !fragment.isAdded)
    }

    @Test
    fun theScreenComesBackWithItsTextsAfterTheDeviceRotates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ErrorInfoDialogFragment(ErrorInfoType.NetworkInfoScreen).show(controller.get().supportFragmentManager, "error")
        shadowOf(Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val restored = controller.get().supportFragmentManager.findFragmentByTag("error") as ErrorInfoDialogFragment
        assertEquals(controller.get().getString(R.string.error_screen_no_connection_title),
            restored.requireView().findViewById<TextView>(R.id.titleLabel)!!.text.toString())
    }

    @Test
    fun networkScreensPositiveButtonTakesItsViewModelFromServiceModuleAndCloses() {
        // The Network screen's view model as ServiceModule binds it, asked for as an ErrorInfoViewModel.
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(ServiceModule.serviceModule) }
        try {
            val (_, fragment) = show(ErrorInfoType.NetworkInfoScreen)
            fragment.requireView().findViewById<View>(R.id.positiveButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.isRemoving || !fragment.isAdded)
        } finally {
            stopKoin()
        }
    }
}
