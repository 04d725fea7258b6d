/*
 * Starts ResultHandlerActivity with extras taken from a LaunchConfig, after storing the callback
 * in ResultCallbackHolder. configure must run before launch, or the intent carries no extras or
 * categories.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent
import com.rensatec.androidtoolkit.plugin.activity.result.ResultHandlerActivity

class ResultLauncher : ResultLauncherFactory {

    var config: LaunchConfig? = null
    var callback: ((ActivityResult) -> Unit)? = null

    override fun configure(request: LaunchConfig.LaunchConfigBuilder.() -> Unit): ResultLauncher {
        config = LaunchConfig(LaunchConfig.LaunchConfigBuilder().apply(request))
        return this
    }

    fun launch(activity: Activity) {
        // This is set before startActivity and replaces any earlier launcher's callback, because
        // only one shared slot exists.
        ResultCallbackHolder.callback = callback
        val intent = Intent(activity, ResultHandlerActivity::class.java).apply {
            config?.run {
                // When an action is set, the action, uri and type are sent. Without one, only
                // target is sent, and any uri or type is dropped.
                if (action != null) {
                    putExtra("action", action)
                    putExtra("uri", uri)
                    putExtra("type", type)
                } else {
                    putExtra("target", target)
                }
                putExtra("extras", extras)
                categories.forEach { addCategory(it) }
            }
        }

        activity.startActivity(intent)
    }
}
