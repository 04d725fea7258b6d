/*
 * Paints text with a brush's shader at a given alpha, deriving the shader from sizeState.
 */
package text.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import geometry.Size
import graphics.ShaderBrush
import text.style.applyAlpha

internal class ShaderSpan(private val brush: ShaderBrush, val alpha: Float) : CharacterStyle(), UpdateAppearance {
    /**
     * Starts Unspecified, so no shader is produced until a caller assigns a size.
     */
    val sizeState: MutableState<Size> = mutableStateOf(Size.Unspecified)

    // No shader until a known, non-empty size has been set
    private val shader: State<Shader?> = derivedStateOf {
        // derivedStateOf caches the result, so applyTo reruns only when the size changes, not on
        // every draw.
        if (sizeState.value == Size.Unspecified || sizeState.value.isEmpty()) null else brush.applyTo(sizeState.value)
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.applyAlpha(alpha)
        // A null shader clears any shader left on the paint.
        paint.shader = shader.value
    }
}
