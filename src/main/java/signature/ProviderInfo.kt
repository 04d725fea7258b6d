/*
 * Plain pair of an authority string and a Long priority.
 */
package signature

data class ProviderInfo(
    val authority: String,
    val priority: Long
)
