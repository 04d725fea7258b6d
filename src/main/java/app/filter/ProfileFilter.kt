/*
 * Single-method contract turning a profile into its matching features, so a lambda can implement
 * it.
 */
package app.filter

import user.UserProfileConfiguration

fun interface ProfileFilter {
    fun filter(profile: UserProfileConfiguration): ArrayList<Feature>
}
