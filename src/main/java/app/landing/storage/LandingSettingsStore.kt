/*
 * Reads and writes the landing settings as JSON under one fixed storage key. Writing with
 * putLandingSettings and reading with getLandingSettings round-trip through the same Json
 * configuration.
 */
package app.landing.storage

import app.storage2.StorageRouter
import kotlinx.serialization.json.Json
import landing.sections.model.LandingSettingsModel as LandingSettings

/**
 * Loads the landing settings, falling back to defaults when missing or unreadable.
 */
class LandingSettingsStore(private val storage: StorageRouter) {

    private val STORE_KEY = "landingSettings"

    /**
     * explicitNulls = false leaves null properties out of the JSON and reads absent ones as null.
     * encodeDefaults writes properties that still hold their default values.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = true
    }

    fun getLandingSettings(): LandingSettings {
        val jsonString = storage.getString(STORE_KEY) ?: return LandingSettings()
        return runCatching {
            json.decodeFromString<LandingSettings>(jsonString)
        }.getOrNull() ?: LandingSettings()
    }

    fun putLandingSettings(settings: LandingSettings) {
        storage.put(STORE_KEY, json.encodeToString(LandingSettings.serializer(), settings))
    }
}
