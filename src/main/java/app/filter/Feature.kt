/*
 * Describes a labelled test that a user profile configuration may pass.
 */
package app.filter

import user.UserProfileConfiguration

interface Feature {
    val label: String
    fun matches(profile: UserProfileConfiguration): Boolean
}
