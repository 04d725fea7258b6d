/*
 * Holds a login header's optional avatar profile and its background string.
 */
package app.login.form

import app.update.UserProfile

data class LoginHeaderModel(
    val avatar: UserProfile?,
    val background: String
)
