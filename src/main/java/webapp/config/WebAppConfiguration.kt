/*
 * Holds the settings for opening one web page in the app: its title and address, display and
 * playback flags, plugin ids and optional configuration keys.
 */
package webapp.config

data class WebAppConfiguration constructor(
    val title: String,
    val url: String,
    val darkModeSupport: String?,
    val mediaPlaybackRequired: Boolean,
    val message: String?,
    val hideToolbar: Boolean,
    val hideLoadingBar: Boolean,
    val isBackDisabled: Boolean,
    val pluginIds: List<String>,
    val akamaiConfigKey: String?,
    val endpointsSecurityConfigKey: String?
)
