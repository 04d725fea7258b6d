package com.rensatec.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat
import app.statusnotification.StatusNotificationMarker
import app.statusnotification.StatusNotificationState
import app.theme.BbvaThemeContent
import com.rensatec.ui.R

/**
 * Compose-backed top app bar that can be configured from XML attributes or through the setters
 * below.
 */
class BbvaTopAppBar @SuppressLint("CustomViewStyleable") constructor(
    context: Context,
    attrs: AttributeSet?
): AbstractComposeView(context, attrs) {

    private data class State(
        @get:StyleRes val theme: Int?,
        @get:StringRes val titleResId: Int?,
        @get:DrawableRes val titleIconResId: Int?,
        @get:DrawableRes val imageResId: Int?,
        @get:StringRes val imageContentDescriptionResId: Int?,
        val backgroundColor: Color? = null,
        val backgroundAlpha: Float,
        val roundCornersPercent: Float,
        val items: List<StatusNotificationMarker>,
        val statusNotificationState: StatusNotificationState,
        val onBackButtonClicked: (() -> Unit)?,
        val onCloseButtonClicked: (() -> Unit)?,
        val leftButtonItem: StatusNotificationMarker?
    )

    /**
     * All configuration lives in one observable State. Each setter swaps in a copy, so any change
     * triggers recomposition of Content.
     */
    private var state: State by mutableStateOf(
        State(
            theme = null,
            titleResId = null,
            titleIconResId = null,
            imageResId = null,
            imageContentDescriptionResId = null,
            backgroundAlpha = 1f,
            roundCornersPercent = 0f,
            items = listOf(),
            statusNotificationState = StatusNotificationState(),
            onBackButtonClicked = null,
            onCloseButtonClicked = null,
            leftButtonItem = null
        )
    )

    init {
        context
            .obtainStyledAttributes(attrs, R.styleable.BbvaTopAppBar, 0,  0)
            .apply {
                // getResourceId returns NO_RESOURCE when the attribute is absent. Those are
                // skipped so the defaults in state stay untouched.
                getResourceId(R.styleable.BbvaTopAppBar_topAppBarTitle, NO_RESOURCE)
                    .takeIf { it != NO_RESOURCE }
                    ?.let { setTitle(it) }

                getResourceId(R.styleable.BbvaTopAppBar_topAppBarTitleIcon, NO_RESOURCE)
                    .takeIf { it != NO_RESOURCE }
                    ?.let { setTitleIcon(it) }

                getResourceId(R.styleable.BbvaTopAppBar_topAppBarImage, NO_RESOURCE)
                    .takeIf { it != NO_RESOURCE }
                    ?.let { nonNullImage ->
                        setImage(nonNullImage)
                        // The content description is only read when an image is set. A description
                        // given without an image is ignored.
                        getResourceId(R.styleable.BbvaTopAppBar_topAppBarImageContentDescription, NO_RESOURCE)
                            .takeIf { it != NO_RESOURCE }
                            ?.let { nonNullContentDescription -> setImageContentDescription(nonNullContentDescription) }
                    }
            }
            .recycle()

        /**
         * android:background is read through the appcompat styleable and passed to the
         * color-resource overload, so it must reference a color, not a drawable.
         */
        context
            .obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.ViewBackgroundHelper, 0, 0)
            .apply {
                getResourceId(androidx.appcompat.R.styleable.ViewBackgroundHelper_android_background, NO_RESOURCE)
                    .takeIf { it != NO_RESOURCE }
                    ?.let { setBackground(it) }
            }
            .recycle()
    }

    @Composable
    override fun Content() {
        // With no theme set, the composition's own context is used unchanged.
        val themedContext = state.theme?.let { themeResId ->
            ContextThemeWrapper(LocalContext.current, themeResId)
        } ?: LocalContext.current

        BbvaThemeContent(themedContext) {
            // Re-providing LocalContext lets descendants that read it resolve resources against
            // the themed context.
            CompositionLocalProvider(LocalContext provides themedContext) {
                TopAppBarContent(bbvaTopAppBar = this@BbvaTopAppBar)
            }
        }
    }

    /**
     * Sets the theme of this TopAppBar.
     * @param theme The theme to use.  This should be a valid theme resource ID.
     * */
    fun setTheme(@StyleRes theme: Int) {
        state = state.copy(theme = theme)
    }

    /**
     * Sets the background color of this TopAppBar.
     * @param backgroundColorResId The background color of this TopAppBar.  This should be a valid color resource ID.
     * */
    fun setBackground(@ColorRes backgroundColorResId: Int) {
        // The color is resolved against the view's context, not against any theme set with
        // setTheme.
        val backgroundColor = ResourcesCompat.getColor(context.resources, backgroundColorResId, null)
        setBackground(Color(backgroundColor))
    }

    /**
     * Sets the background color of this TopAppBar.
     * @param backgroundColor The background color of this TopAppBar.  This should be a valid [Color] object.
     * */
    fun setBackground(backgroundColor: Color) {
        // Clears any View background drawable so that only the Compose color is painted, not both.
        setBackgroundResource(0)
        state = state.copy(backgroundColor = backgroundColor)
    }

    /**
     * Sets the background alpha of this TopAppBar.
     * @param alpha The background alpha of this TopAppBar.
     * */
    fun setBackgroundAlpha(alpha: Float) {
        // Clamped to 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0.
        state = state.copy(backgroundAlpha = alpha.coerceIn(0f,1f))
    }

    /**
     * Sets the round corners percentage of this TopAppBar.
     * @param percentage The round corners percentage.
     * */
    fun setRoundCornersPercentage(percentage: Float) {
        // Not clamped; the value is stored as given.
        state = state.copy(roundCornersPercent = percentage)
    }


    fun setOnBackButtonClicked(onBackButtonClicked: () -> Unit) {
        state = state.copy(onBackButtonClicked = onBackButtonClicked)
    }

    fun setOnCloseButtonClicked(onCloseButtonClicked: () -> Unit) {
        state = state.copy(onCloseButtonClicked = onCloseButtonClicked)
    }

    /**
     * Sets the title of this TopAppBar.
     * @param titleResId The title of this TopAppBar.  This should be a string resource ID.
     * @see setTitleIcon
     * */
    fun setTitle(@StringRes titleResId: Int) {
        state = state.copy(titleResId = titleResId)
    }

    /**
     * Sets the icon of the title of this TopAppBar.
     * @param titleIconResId The icon resource id.
     * @see setTitle
     * */
    fun setTitleIcon(@DrawableRes titleIconResId: Int) {
        state = state.copy(titleIconResId = titleIconResId)
    }

    /**
     * Sets the image of this TopAppBar.
     * @param imageResId The image of this TopAppBar.  This should be a drawable resource ID.
     * */
    fun setImage(@DrawableRes imageResId: Int) {
        state = state.copy(imageResId = imageResId)
    }

    /**
     * Sets the image content description of this TopAppBar.
     * @param imageContentDescriptionResId The image content description of this TopAppBar.  This should be a string resource ID.
     * */
    fun setImageContentDescription(@StringRes imageContentDescriptionResId: Int) {
        state = state.copy(imageContentDescriptionResId = imageContentDescriptionResId)
    }

    companion object {
        const val NO_RESOURCE: Int = 0
    }
}
