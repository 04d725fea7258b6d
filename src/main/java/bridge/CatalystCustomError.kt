/*
 * A throwable carrying a numeric code alongside a required message.
 */
package bridge

data class CatalystCustomError(
    val code: Int,
    override val message: String
) : Throwable()
