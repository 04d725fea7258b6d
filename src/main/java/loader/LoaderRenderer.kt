/*
 * Defines the set of steps a loader goes through: setup, show with a title, per-step messages,
 * error banners, hiding and dismissal. Renderers supply these steps, and LoaderRendererDefaults
 * holds the shared show, fade-out and error-banner behavior that they delegate to. The default
 * helpers that follow the abstract members only rename or adapt calls to the abstract members.
 */
package loader

import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import animation.AnimationRef
import databinding.LoaderBinding

interface LoaderRenderer {

    fun setupLoader(binding: LoaderBinding, configuration: AnimationRef)

    fun showLoaderWithMessage(binding: LoaderBinding, configuration: AnimationRef, message: String?)

    fun hideLoader(binding: LoaderBinding, configuration: AnimationRef)

    fun showErrorMessage(binding: LoaderBinding, errorMessage: String)

    fun hideErrorMessage(binding: LoaderBinding)

    fun showMessage(binding: LoaderBinding, configuration: AnimationRef, message: String)

    fun dismiss(binding: LoaderBinding, configuration: AnimationRef)

    // LoaderView's names for these steps (it holds its renderer as a behavior.ViewBehavior).

    fun loaderDidAppear(binding: LoaderBinding, configuration: AnimationRef) =
        showLoaderWithMessage(binding, configuration, null)

    /**
     * Any caller configuration is dropped here: a fresh AnimationRef is passed, and the message is
     * stringified with toString.
     */
    fun nextMessage(binding: LoaderBinding, message: Any) = showMessage(binding, AnimationRef(), message.toString())

    /** The last step ends the loader: [dismiss] (its success, then the last step's finish). */
    fun lastMessage(binding: LoaderBinding, configuration: AnimationRef, message: Any) = dismiss(binding, configuration)

    /**
     * A null message is shown as an empty string, so the banner still appears with no text.
     */
    fun showConnectivity(binding: LoaderBinding, configuration: AnimationRef, message: Any?) =
        showErrorMessage(binding, message?.toString().orEmpty())

    fun hideConnectivity(binding: LoaderBinding) = hideErrorMessage(binding)

    object LoaderRendererDefaults {
        // The content is hidden and the title is made opaque with the message; a null message
        // leaves the title with no text.
        fun showLoaderWithMessage(binding: LoaderBinding, configuration: AnimationRef, message: String?) {
            binding.contentView.alpha = 0.0f
            val titleView = binding.titleView
            titleView.alpha = 1.0f
            titleView.text = message

            val view = binding.root

            // If the enter animation cannot be loaded, for example because the resource id is
            // missing, the error is caught and the onFailure branch runs instead.
            runCatching {
                AnimationUtils.loadAnimation(view.context, configuration.enterAnimation)
            }.onSuccess { animation ->
                view.isFocusable = true
                // A clickable root consumes touches, so views beneath the loader do not receive
                // them while it is shown.
                view.isFocusableInTouchMode = true
                view.isClickable = true
                view.visibility = View.VISIBLE
                view.startAnimation(animation)
            }.onFailure {
                // Fallback with no animation: the root is shown at full opacity right away.
                view.alpha = 1f
                view.visibility = View.VISIBLE
            }
        }

        // On success the root stays visible until AnimationEndHider hides it when the exit
        // animation ends; on failure it is hidden at once.
        fun fadeOutLoader(binding: LoaderBinding, configuration: AnimationRef) {
            val view = binding.root

            runCatching {
                AnimationUtils.loadAnimation(view.context, configuration.exitAnimation)
            }.onSuccess { animation ->
                animation.setAnimationListener(AnimationEndHider(binding))
                view.startAnimation(animation)
            }.onFailure {
                view.alpha = 1f
                view.visibility = View.GONE
            }
        }

        // The banner starts transparent and 30dp below its place, then after a one-second delay it
        // slides up and fades in over 400ms.
        fun showErrorMessage(binding: LoaderBinding, errorMessage: String) {
            val errorView = binding.errorView
            errorView.text = errorMessage
            errorView.visibility = View.VISIBLE
            errorView.alpha = 0.0f
            // Converts 30dp to pixels for the current screen; at a density of 3 this gives 90px.
            errorView.translationY = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                binding.root.context.resources.displayMetrics
            )

            errorView.animate()
                .alpha(1.0f)
                .translationY(0.0f)
                .setStartDelay(1000L)
                .setDuration(400L)
                .start()
        }

        // This reverses showErrorMessage with no delay. Visibility stays VISIBLE at alpha 0, and a
        // relayout is requested once the animation ends.
        fun hideErrorMessage(binding: LoaderBinding) {
            val errorView = binding.errorView
            errorView.animate()
                .alpha(0.0f)
                .translationY(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        30f,
                        binding.root.context.resources.displayMetrics
                    )
                )
                .setStartDelay(0L)
                .setDuration(400L)
                .withEndAction(errorView::requestLayout)
                .start()
        }
    }
}
