/*
 * Holds the host and timeout for a time lookup; both are nullable and have defaults.
 */
package time

data class GetTrueTimeParams(
    val host: String? = "time.google.com",
    val timeout: Int? = 10 * 1000,
)
