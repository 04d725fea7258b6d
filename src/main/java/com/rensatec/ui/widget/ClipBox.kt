/*
 * ClipBox is an Android view that hosts Compose content and draws one avatar, chosen by a sealed
 * State: a named avatar, a drawable icon, or a named avatar with base64 image data. The init block
 * reads XML attributes to pick the first state through setState. Content then draws whichever
 * variant internalState holds, and later setState calls switch it.
 */
package com.rensatec.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import app.statusnotification.AvatarIcon
import app.statusnotification.AvatarNamed
import app.theme.BbvaThemeHost.BbvaThemeContent
import app.theme3.ColorResolver
import app.util.pxToDp
import com.rensatec.ui.R
import viewutils.dpToPx

class ClipBox @JvmOverloads constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backed by mutableStateOf so that each assignment in setState makes Content recompose.
     */
    private var internalState: State by mutableStateOf<State>(Defaults.defaultState)

    private object Defaults {
        val defaultColorAttr: Int = R.attr.color_accent_value_02_default
        // Empty name, default colour and a size of 72, the same dp value init uses as its
        // fallback.
        val defaultState: State.Name = State.Name("", ColorSpec(defaultColorAttr, null), 72f)
    }

    class ColorSpec(val fallbackColor: Int, val colorResourceId: Int?) {
        @Composable
        fun resolveColor(): Color {
           // A colour resource wins when present; fallbackColor is used only when colorResourceId
           // is null.
           return ((colorResourceId?.let { colorResource(it) }) ?: Color(fallbackColor))
        }
    }

    sealed class State {
        data class Resource(@DrawableRes val id: Int, val color: ColorSpec, val size: Float): State()
        data class Base64(val data: String, val size: Float): State()
        data class Name(val name: String, val color: ColorSpec, val size: Float): State()
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ClipBox).also { typedArray ->
            val colorResourceId = typedArray.getResourceId(R.styleable.ClipBox_colorResourceId, Defaults.defaultColorAttr.let { c -> ColorResolver.resolveThemeAttribute(c, context) })
            val colorSpec = ColorSpec(Defaults.defaultColorAttr, colorResourceId)

            // The fallback of 72 dp is turned into pixels because getDimension returns pixels; the
            // next line turns the result back, so State always holds dp.
            val sizeInPx = typedArray.getDimension(R.styleable.ClipBox_size, dpToPx(72f, context))
            val size = sizeInPx.pxToDp(context)

            val name = typedArray.getString(R.styleable.ClipBox_name)

            val resourceId = typedArray.getResourceId(R.styleable.ClipBox_drawableResourceId, NO_RESOURCE)

            // A name takes priority: if both name and drawableResourceId are set, the Name state
            // is chosen.
            when {
                name != null -> setState(State.Name(name, colorSpec, size))
                resourceId != NO_RESOURCE -> setState(State.Resource(resourceId, colorSpec, size))
                else -> setState(Defaults.defaultState.copy(color = colorSpec, size = size))
            }

            typedArray.recycle()
        }
    }

    @Composable
    override fun Content() {
        BbvaThemeContent {
            // Base64 reuses the default state's name and passes no colour.
            when (val state = internalState) {
                is State.Base64 -> AvatarNamed(
                    size = state.size,
                    name = Defaults.defaultState.name,
                    imageBase64 = state.data)
                is State.Name -> AvatarNamed(
                    color = state.color.resolveColor(),
                    size = state.size,
                    name = state.name)
                is State.Resource -> AvatarIcon(
                    color = state.color.resolveColor(),
                    size = state.size,
                    raId = state.id)
            }
        }
    }

    /**
     * Sets the state of the clip
     * @param state The state of the clip
     */
    fun setState(state: State) {
        internalState = state
    }

    companion object {
        const val NO_RESOURCE = 0
    }
}
