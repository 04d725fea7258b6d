package splashbinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.rensatec.glomohybrid.R

/**
 * The views of the splash screen's layout (activity_splash).
 */
class ActivitySplashBinding private constructor(
    val root: FrameLayout,
    val animationView: LottieAnimationView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            val root = inflater.inflate(R.layout.activity_splash, null, false) as FrameLayout
            return ActivitySplashBinding(root, root.findViewById<LottieAnimationView>(R.id.animationView)!!)
        }
    }
}
