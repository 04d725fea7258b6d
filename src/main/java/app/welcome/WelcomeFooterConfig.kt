package app.welcome

import welcomefooter.WelcomeFooterMode

/**
 * One welcome footer button's config as the page sets it: a map of property ids to properties.
 * Its "mode" property's value gives the button's [mode]; the whole map is the [style] that
 * StyleApplier applies (it skips the ids it has no applier for). The footer's view model reports
 * the config with the button's click.
 */
data class WelcomeFooterConfig(val config: Map<String, Map<String, String>>) {
    val mode: WelcomeFooterMode = WelcomeFooterMode.from(config["mode"]?.get("value"))
    val style: Map<String, Map<String, String>> get() = config
}
