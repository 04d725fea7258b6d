package detection

import location.Locator

/**
 * Holds the device's locator for the page's location commands; the geolocation plugin's factory
 * registers it when the plugin is made.
 */
object DetectionRegistry {
    lateinit var locator: Locator
        private set

    fun register(locator: Locator) {
        this.locator = locator
    }
}
