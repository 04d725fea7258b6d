package app.update

import com.google.android.play.core.install.model.AppUpdateType

/** How Google Play runs an in-app update: in the background while the app is used, or before it. */
enum class UpdateType(val playType: Int) {
    FLEXIBLE(AppUpdateType.FLEXIBLE),
    IMMEDIATE(AppUpdateType.IMMEDIATE),
}
