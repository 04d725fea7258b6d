package databinding

import android.view.View
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.rensatec.ui.widget.BbvaTextView

/**
 * The views of LoaderView (layout layout_loaderview), under LoaderView's names and under the
 * renderers' (loader.LoaderRenderer): the card is their background, the loader's animation their
 * progress, the lock animation their success view, the message their title, the next message their
 * content and the secondary (connectivity) message their error. The message animations' names are
 * the base class's: a new message slides in on the next-message label, and the message label then
 * holds it.
 */
class LoaderBinding(
    view: View,
    val loaderContainer: RelativeLayout,
    val loaderLottieView: LottieAnimationView,
    val failLottieView: LottieAnimationView,
    messageLabel: BbvaTextView,
    val nextMessageLabel: BbvaTextView,
    val secondaryMessageLabel: BbvaTextView,
) : app.loader.binding.LoaderBinding(view, nextMessageLabel, messageLabel, loaderLottieView) {
    val background: View get() = loaderContainer
    val progressView: LottieAnimationView get() = loaderLottieView
    val successView: LottieAnimationView get() = failLottieView
    val titleView: BbvaTextView get() = secondaryLabel as BbvaTextView
    val contentView: BbvaTextView get() = nextMessageLabel
    val errorView: BbvaTextView get() = secondaryMessageLabel
}
