package actions

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.activity.PluginComponents
import app.di5.DeviceInfoFactory
import app.provider.Provider
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's date picker: its "get" command (GetMethodRegistry, the date picker's command table)
 * shows the Material picker on the current activity and answers the picked date in the page's
 * format. The plugin is the one that AppBootstrap's coreConfig registers as "DatePicker"
 * (DeviceInfoFactory's DatePickerFeature, which creates app.ui.datepicker.plugin.DatePickerPlugin).
 */
@RunWith(RobolectricTestRunner::class)
class DatePickerCommandTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    }.setup().get()

    private fun page(withActivity: Boolean) = PageHarness(DeviceInfoFactory.INSTANCE(), PluginComponents().apply {
        application = RuntimeEnvironment.getApplication()
        if (withActivity) {
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity
            }
        }
    })

    private fun picker(): MaterialDatePicker<*> {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
    }

    @Test
    fun pickedDateAnswersInThePageFormat() {
        val page = page(withActivity = true)
        page.post("DatePicker", "get", """{"dateFormat":"dd.MM.yyyy","defaultDate":"16.03.2026"}""", "d1")
        picker().requireView().findViewById<android.view.View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""{"status":0,"payload":{"selectedDate":"16.03.2026"}}""", page.answers["d1"])
    }

    @Test
    fun cancelledBadDateAndNoActivityAreErrors() {
        val page = page(withActivity = true)
        page.post("DatePicker", "get", """{"defaultDate":"2026-01-01"}""", "c1")
        picker().requireView().findViewById<android.view.View>(com.google.android.material.R.id.cancel_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("""{"status":1,"payload":{"code":0,"message":"Canceled"}}""", page.answers["c1"])

        assertEquals(
            """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
            page.post("DatePicker", "get", """{"dateFormat":"yyyy-MM-dd","defaultDate":"2026-02-30"}""", "m1"),
        )
        assertEquals(
            """{"status":1,"payload":{"code":3,"message":"Not available"}}""",
            page(withActivity = false).post("DatePicker", "get", """{"defaultDate":"2026-01-01"}""", "n1"),
        )
    }
}
