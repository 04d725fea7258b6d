package start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.cells.host.CacheRegistry
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Waits for App's start-up work to build the web host, then binds the app's root service as Android would. */
internal fun awaitAppStart(app: Application) {
    val deadline = System.currentTimeMillis() + 20_000
    while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
    }
    val root = Robolectric.buildService(RootService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RootService::class.java), root.onBind(Intent(app, RootService::class.java)))
}

/** Opens the splash by the launcher's intent and returns the screen it sends the user to. */
internal fun launchSplash(app: Application): Intent? {
    val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    val until = System.currentTimeMillis() + 20_000
    while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
    }
    return shadowOf(splash).nextStartedActivity
}
