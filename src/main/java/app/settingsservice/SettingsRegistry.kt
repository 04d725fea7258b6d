package app.settingsservice

import kotlin.reflect.KClass

/**
 * The factories of the native settings module's services, by the type they make; the
 * NativeSettings plugin registers its [SettingsService] when a plugin host sets it up.
 */
object SettingsRegistry {
    val factories = HashMap<KClass<*>, () -> Any>()
}
