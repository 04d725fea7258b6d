/*
 * Keeps app settings as one JSON string under the "app_settings" key of a StorageRouter, and reads
 * that string back into AppSettings through the mapper's Gson.
 */
package network.api

import app.config2.AppSettings
import app.json3.JsonParser2
import app.storage2.StorageRouter

class AppSettingsRepository (
    private val storage: StorageRouter,
    private val mapper: JsonParser2
) {

    fun loadSettings(): AppSettings? {
        var loaded: AppSettings? = null
        val jsonLoaded = storage.getString("app_settings", null)
        // A missing or empty stored string gives null instead of settings.
        if (jsonLoaded != null && jsonLoaded.isNotEmpty()) {
            // Gson parses the JSON object into a raw Map, so any number in it comes back as a
            // Double, whatever type was saved.
            val settingsMap = mapper.gson.fromJson(jsonLoaded, Map::class.java)
            @Suppress("UNCHECKED_CAST")
            loaded = AppSettings(settingsMap as Map<String, Any>)
        }

        return loaded
    }

    /** Keeps [settings] for [loadSettings] to read back, as the JSON of their data. */
    fun saveSettings(settings: AppSettings) {
        storage.put("app_settings", mapper.gson.toJson(settings.data))
    }
}
