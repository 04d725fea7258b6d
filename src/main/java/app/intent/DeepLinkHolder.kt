package app.intent

import com.rensatec.glomohybrid.base.models.DeepLinkModel

/**
 * Simple container to store a deep link.
 */
class DeepLinkHolder {
    /**
     * Null until a deep link is set.
     */
    var deepLink: DeepLinkModel? = null

    /** Forgets the deep link, so a link already used is not opened again. */
    fun clearDeepLinkIntent() {
        deepLink = null
    }
}
