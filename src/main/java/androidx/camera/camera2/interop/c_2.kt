package androidx.camera.camera2.interop

import android.content.Context
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import torrinor.flow.FlowConfigHelper

/**
 * The Lottie value callback that the TorriNor loading screen names c_2 (no file holds it), picked by
 * [kind]. 20: the progress indicator colour ([target] the screen) for the first shape layer's strokes.
 */
class c_2(@JvmField val target: Any?, @JvmField val kind: Int) : SimpleLottieValueCallback<Int> {
    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int =
        androidx.preference.a_2.d(FlowConfigHelper.getLoadingTheme(target as Context).progressIndicatorColor.color)
}
