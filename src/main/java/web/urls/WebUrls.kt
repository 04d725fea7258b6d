package web.urls

import app.config3.WebConfiguration

/** The URLs and scripts of the Cells web view. */
object WebUrls {
    /** The page the web view opens: the configuration's URL. */
    @JvmStatic
    fun resolveIndexUrl(config: WebConfiguration): String = config.url

    /**
     * The script that posts a message to the page, with [origin] as the message's target origin;
     * its `%s` takes the message, already quoted for a JavaScript string.
     */
    @JvmStatic
    fun buildPostMessageScript(origin: String): String = "javascript:window.postMessage('%s','$origin')"
}
