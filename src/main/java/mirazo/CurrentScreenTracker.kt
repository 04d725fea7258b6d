/*
 * Watches activity creation and records each activity's simple class name as the current screen.
 * When the first name recorded is not in the launcher list, it relaunches the package's launch
 * activity in a fresh task with a fade animation and then ends the process.
 */
package mirazo

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.rensatec.glomohybrid.base.PageTransition.FadeIn
import app.lifecycle5.ActivityLifecycleAdapter
import kotlin.properties.Delegates

class CurrentScreenTracker(private val app: Application, private val launcherScreenList: List<String>) : ActivityLifecycleAdapter() {

    // Restarts the app when the first screen created is not one of the launcher screens
    private var currentScreen: String? by Delegates.observable<String?>(null) { _, old, new ->

        if (old == null && new !in launcherScreenList) {
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            app.startActivity(
                Intent.makeRestartActivityTask(intent.component),
                ActivityOptions.makeCustomAnimation(app, FadeIn.FADE_IN.enterAnim, FadeIn.FADE_IN.exitAnim).toBundle(),
            )
            // Ends this process right after the restart is started.
            Runtime.getRuntime().exit(0)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentScreen = activity::class.java.simpleName
    }
}
