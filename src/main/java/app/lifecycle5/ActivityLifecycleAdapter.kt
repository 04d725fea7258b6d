package app.lifecycle5

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity)  { /** Intentional Empty body */ }

    final override fun onActivityResumed(activity: Activity)  { /** Intentional Empty body */ }

    final override fun onActivityPaused(activity: Activity)  { /** Intentional Empty body */ }

    override fun onActivityStopped(activity: Activity)  { /** Intentional Empty body */ }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)  { /** Intentional Empty body */ }

    final override fun onActivityDestroyed(activity: Activity)  { /** Intentional Empty body */ }
}
