/*
 * Availability of one SDK, identified by number, with an optional visual message.
 */
package app.config2

data class SdkStatus(
    val sdk: Int,
    val available: Boolean,
    val message: VisualMessageConfiguration?
)
