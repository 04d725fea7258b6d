package tutorial

import androidx.annotation.DrawableRes

/** One page of a capture tutorial: its picture, and its title and description as configured. */
class TutorialStep(
    @JvmField @DrawableRes val imageResId: Int,
    @JvmField val titleKey: String?,
    @JvmField val descriptionKey: String?,
)
