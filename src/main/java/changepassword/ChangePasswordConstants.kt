/*
 * Holds the channel definition for a successful password change, built once on first access.
 */
package changepassword

import app.definitions.ChannelDefinition

object ChangePasswordConstants {

    val changePasswordSuccess: Lazy<ChannelDefinition> = lazy {
        ChannelDefinition("change_password_success", null, null, null, null)
    }
}
