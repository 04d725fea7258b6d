package infoscreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a fixed info or error screen shows: its picture, texts and button labels.
 */
data class ScreenData(
    @DrawableRes val iconRes: Int,
    @StringRes val toolbarTitleRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val actionRes: Int,
    @StringRes val secondaryButtonRes: Int? = null
)
