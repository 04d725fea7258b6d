package fileui

import app.launcher.ActionLauncher

/** Opens a downloaded file with the action launcher once the view action is received. */
class OpenFileCallback<C : Any, P : Any>(
    val owner: FileFeature,
) : ChannelKeyCallback {
    override fun accept(
        reactionLauncher: Any?,
        value: Any?,
    ) {
        reactionLauncher!!
        // The map is passed untouched to the launcher, so its keys must follow the launcher's
        // action format.
        val safeMap = value as Map<String, Any>
        (reactionLauncher as ActionLauncher).launch(owner.activity, safeMap)
    }
}
