package v2

import android.graphics.Bitmap

/** The expanded picture of a notification: the picture, the large icon beside it, title and summary. */
class BigPictureContent(
    val picture: Bitmap?,
    val largeIcon: Bitmap?,
    val title: String?,
    val summary: String?,
)
