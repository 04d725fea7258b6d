package changepassword

import channel.ChannelDefinition

object ChangePasswordConstants {

    /**
     * Built on first access and then reused, so every caller shares one channel definition.
     */
    val changePasswordSuccess: Lazy<ChannelDefinition<Any>> = lazy {
        ChannelDefinition<Any>("change_password_success", null, null, null, null)
    }
}
