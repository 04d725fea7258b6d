package app.animation2

import android.animation.ValueAnimator
import app.shape.ScaleDrawable
import com.google.android.material.appbar.AppBarLayout

// The rest of the merged SwitchAnimationListener: the app bar's scaling (kinds other than 0), on
// AppBarLayout members under obfuscated names that the served material library does not expose.
internal fun switchAnimationRest(target: Any, extra: Any, animation: ValueAnimator) {
    val layout = target as AppBarLayout
    val drawable = extra as ScaleDrawable
    val scale = animation.animatedValue as Float
    drawable.setScale(scale)
    val bg = layout.y
    // The layout's background is scaled only when it is a ScaleDrawable too, so both
    // drawables stay in step.
    if (bg is ScaleDrawable) {
        bg.setScale(scale)
    }
    // Every listener registered on the layout is notified after each scale step.
    for (listener in layout.u) {
        listener.a()
    }
}
