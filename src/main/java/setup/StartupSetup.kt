package setup

import android.app.Activity
import android.app.Application
import app.lifecycle5.ActivityLifecycleAdapter
import log.core.Logger2

/**
 * The App's set-up from attachBaseContext, before Koin is up: Logger2 is told of each activity
 * that starts, so the entries it logs carry the screen they were logged on.
 */
class StartupSetup {
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityStarted(activity: Activity) = Logger2.onActivityChanged(activity)
        })
    }
}
