/*
 * Serializable link data; the two-argument constructor leaves icon null and enabled true.
 */
package app.ui.carousel

import kotlinx.serialization.Serializable

@Serializable
class Link (
    val text: String?,
    val icon: Int?,
    val accessibilityLabel: String,
    val enabled: Boolean = true
) {

    constructor(
        text: String?,
        accessibilityLabel: String
    ) : this(text, null, accessibilityLabel)
}
