package browsermodel

import darkmode.ForceDarkMode

/**
 * A page load that the in-app browser is asked for: [method] (a POST sends [postData], the page's
 * url-encoded params), the force-dark mode it is shown with, the web permissions it may ask for
 * and the headers a GET carries.
 */
class WebRequest(
    val method: String,
    val url: String,
    val postData: ByteArray?,
    val darkMode: ForceDarkMode,
    val permissions: List<String>?,
    val headers: Map<String, String>?,
)
