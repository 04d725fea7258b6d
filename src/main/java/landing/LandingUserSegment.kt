/*
 * Identifies a user segment by a required id and an optional description.
 */
package landing

data class LandingUserSegment(
    val id: String,
    val description: String?
)
