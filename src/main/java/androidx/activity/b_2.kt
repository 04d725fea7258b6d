package androidx.activity

import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.ScaleXY
import com.airbnb.lottie.value.SimpleLottieValueCallback

/**
 * The Lottie value callback that the TorriNor loading screen names b_2 (no file holds it) for its
 * first shape layer's scale: it holds nothing, so the layer keeps the animation's own scale.
 */
class b_2 : SimpleLottieValueCallback<ScaleXY> {
    override fun getValue(frameInfo: LottieFrameInfo<ScaleXY>): ScaleXY {
        val start = frameInfo.startValue
        val end = frameInfo.endValue
        val progress = frameInfo.interpolatedKeyframeProgress
        return ScaleXY(
            start.scaleX + (end.scaleX - start.scaleX) * progress,
            start.scaleY + (end.scaleY - start.scaleY) * progress,
        )
    }

    companion object {
        /** The document capture's shutter layout arithmetic under the same name: (length + correction - size) / divisor, an item of [size] centred in [length] plus [correction]. */
        @JvmStatic
        fun x(length: Int, correction: Int, size: Int, divisor: Int): Int = (length + correction - size) / divisor
    }
}
