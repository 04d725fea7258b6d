package androidx.compose.animation

import androidx.appcompat.app.ShutdownMessage
import animations.AnimationSpecs
import draw.Clipping
import specs.AnimationSpec
import specs.Thresholds
import app.pin.StyleConfig
import units.PackedSize

object SizeAnimationUtils {
    /**
     * Packs both dimensions as Int.MIN_VALUE, a value no real measured size can have.
     */
    @JvmField
    val UnspecifiedSize: Long = ShutdownMessage.pack(Int.MIN_VALUE, Int.MIN_VALUE)

    /**
     * Clips the modifier and attaches a size animation driven by a spring spec.
     */
    @JvmStatic
    fun StyleConfig.animateSize(): StyleConfig {
        @Suppress("UNUSED_VARIABLE")
        val thresholds = Thresholds.values
        // A visibility threshold of 1x1 lets the spring settle within one pixel in each dimension.
        val threshold = ShutdownMessage.pack(1, 1)
        val spec: AnimationSpec = AnimationSpecs.spring(400.0f, PackedSize(threshold), 1)
        // Clipping comes first so content is cut to the animated bounds while the size changes.
        return Clipping.clip(this).then(SizeAnimationModifierElement(spec, null))
    }
}
