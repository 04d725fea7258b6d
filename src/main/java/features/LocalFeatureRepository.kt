package features

import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import com.rensatec.notifications.model.NotificationShortcutItemModel
import com.rensatec.notifications.model.ShortcutAction

/**
 * The shortcuts that a notification's detail offers, read from the notification's own data and
 * checked against the app settings' shortcut configuration (kept on the device).
 */
class LocalFeatureRepository(private val appSettingsRepository: AppSettingsRepository) {

    /**
     * The "shortcuts" entries of [notificationData] (each a map with "route", "text", "image" and,
     * for a call, "phone"); a route that the settings mark public navigates as "public". Null
     * when the data holds no shortcuts.
     */
    fun loadShortcutItems(notificationData: Map<String, Any?>?): List<NotificationShortcutItemModel>? {
        val entries = (notificationData?.get("shortcuts") as? List<*>)?.filterIsInstance<Map<*, *>>()
            ?: return null
        val publicKeys = appSettingsRepository.getSettings(SettingsSource.Local).value.shortcutConfiguration
            ?.filter { it.`public` }?.map { it.key }.orEmpty()
        return entries.mapNotNull { entry ->
            val route = entry["route"] as? String ?: return@mapNotNull null
            NotificationShortcutItemModel(
                route = route,
                navigationType = if (route in publicKeys) "public" else "private",
                navigationAction = (entry["phone"] as? String)?.let { ShortcutAction.ActionCall(it) },
                text = entry["text"] as? String ?: "",
                image = entry["image"] as? String ?: ""
            )
        }
    }
}
