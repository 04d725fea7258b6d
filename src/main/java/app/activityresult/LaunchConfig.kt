/*
 * ResultLauncher.configure fills a mutable builder through a lambda, and LaunchConfig copies the
 * builder's six fields once, so reassigning builder fields afterwards does not change an existing
 * config.
 */
package app.activityresult

import android.app.Activity
import android.net.Uri
import android.os.Bundle

class LaunchConfig(builder: LaunchConfigBuilder) {
    val uri = builder.uri
    val extras = builder.extras
    val type = builder.type
    val action = builder.action
    val target = builder.target
    val categories = builder.categories

    class LaunchConfigBuilder {
        var uri: Uri? = null
        var extras: Bundle? = null
        var type: String? = null
        var action: String? = null
        var target: Class<out Activity>? = null
        var categories: List<String> = emptyList()
    }
}
