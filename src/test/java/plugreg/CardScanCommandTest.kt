package plugreg

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import app.activity.PluginComponents
import app.di5.OcrCardFactory
import app.webplugin.CurrentActivityProvider
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import io.card.payment.CardIOActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.PageHarness

/**
 * The page's card scan: after the camera permission the scan command opens card.io's scan screen
 * through the result launcher with the page's options, and answers with what the screen read; the
 * plugin is the one AppBootstrap's OcrCardFactory makes (its table quarara.DeviceBridgeRegistry(2)).
 */
@RunWith(RobolectricTestRunner::class)
class CardScanCommandTest {
    @Test
    fun scanOpensTheCardScreenWithThePagesOptions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = PageHarness(OcrCardFactory(), PluginComponents().apply {
            application = RuntimeEnvironment.getApplication()
            activityProvider = CurrentActivityProvider().also { it.currentActivity = activity }
        })
        page.post("OcrCard", "scan", """{"requireExpiry":true,"requireCVV":false,"requirePostalCode":false,"suppressManual":true,
            |"restrictPostalCodeToNumericOnly":false,"keepApplicationTheme":false,"requireCardholderName":false,"scanInstructions":"Hold the card",
            |"noCamera":false,"scanExpiry":true,"languageOrLocale":"es-ES","guideColor":"#00ff00","suppressConfirmation":true,"suppressScan":false}""".trimMargin(), "s1")

        val permission = shadowOf(activity).nextStartedActivity
        Robolectric.buildActivity(PermissionActivity::class.java, permission).setup().get()
            .onRequestPermissionsResult(4726, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))

        @Suppress("UNCHECKED_CAST")
        val handlerClass = Class.forName("com.rensatec.androidtoolkit.plugin.activity.result.ResultHandlerActivity") as Class<Activity>
        val handler = Robolectric.buildActivity(handlerClass, shadowOf(activity).nextStartedActivity).setup().get()
        val scan = shadowOf(handler).nextStartedActivityForResult
        assertEquals(CardIOActivity::class.java.name, scan.intent.component?.className)
        assertTrue(scan.intent.getBooleanExtra("io.card.payment.requireExpiry", false))
        assertEquals("Hold the card", scan.intent.getStringExtra("io.card.payment.scanInstructions"))

        // card.io's card class (CreditCard) fails the test JVM's bytecode verifier, so the screen
        // answers here as it does when it closes with success but read no card.
        shadowOf(handler).receiveResult(scan.intent, Activity.RESULT_OK, Intent())
        assertEquals("""{"status":1,"payload":{"code":100,"message":"Card scanned but no result"}}""", page.answers["s1"])
    }
}
