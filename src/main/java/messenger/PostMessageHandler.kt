package messenger

import com.rensatec.plugin.kit.messenger.PostMessage

/**
 * Receives [PostMessage]s.
 */
interface PostMessageHandler {
    /**
     * Called with each [PostMessage] to handle.
     */
    fun onPostMessage(postMessage: PostMessage)
}
