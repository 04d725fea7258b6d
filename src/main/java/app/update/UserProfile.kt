package app.update

import android.graphics.Bitmap

/** The remembered user's avatar: the picture and the same picture as Base64 PNG. */
data class UserProfile(
    val avatar: String?,
    val image: Bitmap?
)
