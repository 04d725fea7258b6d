/*
 * Serializable item state with an optional link that the Front data subclass overrides.
 */
package app.ui.carousel

import kotlinx.serialization.Serializable

@Serializable
open class ItemState(open val link: Link? = null) {

    data class Front(
        override val link: Link?
    ) : ItemState(link)

}
