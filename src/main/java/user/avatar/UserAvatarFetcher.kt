/*
 * Builds a UserProfile for a remembered user by fetching the landing avatar from the host and
 * keeping it both as a Bitmap and as Base64 PNG text.
 */
package user.avatar

import android.graphics.Bitmap
import android.util.Base64
import rpc.RequestSender
import user.UserProfileConfiguration
import app.config2.LandingConfiguration
import app.update.UserProfile
import java.io.ByteArrayOutputStream

class UserAvatarFetcher(
    private val host: String,
    private val imageFetcher: RequestSender,
) {
    suspend fun fetchAvatar(
        configuration: UserProfileConfiguration,
        landing: LandingConfiguration?
    ): UserProfile? {
        // Returns null unless there is both a remembered user and a landing configuration.
        configuration.rememberedUser ?: return null
        landing ?: return null

        val avatarImage = landing.avatar?.let { avatarPath ->
            val avatarUrl = "$host$avatarPath"
            // A response that is non-null but not a Bitmap throws here.
            imageFetcher.send(avatarUrl) as Bitmap?
        }

        // If encoding fails, the string is null but the bitmap is still returned.
        val avatarString = avatarImage
            ?.run {
                val stream = ByteArrayOutputStream()
                compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.toByteArray()
            }?.let { runCatching { Base64.encodeToString(it, Base64.DEFAULT) }.getOrNull() }

        return UserProfile(avatarString, avatarImage)
    }
}
