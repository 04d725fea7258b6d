/*
 * Renders the loader as a card with a Lottie progress animation and a success animation.
 * setupLoader must run first, because it registers the listener that sends the lastStepFinish
 * request when the success animation ends. On dismiss, that request is either deferred to the
 * success animation or sent at once, and a 400ms switch animation is started in both cases.
 */
package loader

import android.animation.Animator
import android.animation.FloatEvaluator
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import app.animation2.animateNextMessage
import app.cells.host.ModalRequests
import app.animation2.SwitchAnimationListener
import animation2.AnimatorFactory
import com.rensatec.component.ui.loader.R
import animation.AnimationRef
import databinding.LoaderBinding
import app.animation.InterpolatorFactory
import loader.LoaderRenderer.LoaderRendererDefaults
import ui.viewmodel.StepperViewModel

internal class LottieLoaderRenderer(
    private val viewModel: StepperViewModel
) : LoaderRenderer {

    override fun setupLoader(binding: LoaderBinding, configuration: AnimationRef) {

        binding.progressView.apply {
            // Night mode is read from the current configuration's uiMode bits, so the light or
            // dark progress animation is chosen once, at setup.
            val isDarkMode = (this@apply.context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            setAnimation(if (isDarkMode) R.raw.progress_dark else R.raw.progress_light)
        }
        // Registered once at setup; each time the success animation ends, a lastStepFinish request
        // is sent for the component keyed by the root view's id.
        binding.successView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                ModalRequests.forComponent(binding.root.id.toString()).withAction(StepperViewModel.lastStepFinish).send()
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

        })
        binding.background.background = ResourcesCompat.getDrawable(
            binding.background.resources, R.drawable.bg_card_rounded_corners, binding.background.context.theme
        )

    }

    override fun hideLoader(binding: LoaderBinding, configuration: AnimationRef) {

        LoaderRendererDefaults.fadeOutLoader(binding, configuration)
    }

    override fun showErrorMessage(binding: LoaderBinding, errorMessage: String) {
        LoaderRendererDefaults.showErrorMessage(binding, errorMessage)
    }

    override fun hideErrorMessage(binding: LoaderBinding) {
        LoaderRendererDefaults.hideErrorMessage(binding)
    }

    override fun showMessage(binding: LoaderBinding, configuration: AnimationRef, message: String) {
        // Unlike SpinnerLoaderRenderer, this renderer passes null instead of itself.
        binding.animateNextMessage(message, null)
    }

    /**
     * When the success view is visible, the finish request waits for the listener added in
     * setupLoader; when it is hidden, the request is sent immediately.
     */
    override fun dismiss(binding: LoaderBinding, configuration: AnimationRef) {
        if (binding.successView.visibility == View.VISIBLE) {
            binding.successView.playAnimation()
        } else {
            ModalRequests.forComponent(binding.root.id.toString()).withAction(StepperViewModel.lastStepFinish).send()
        }
        binding.run {
            val floatEvaluator = FloatEvaluator()
            val anim = AnimatorFactory.create().animator
            // Control points (0.6,0) and (0.4,1) give an ease-in-out curve over the 400ms run.
            anim.interpolator = InterpolatorFactory.cubicBezier(0.6f, 0f, 0.4f, 1f)
            anim.setDuration(400L)
            anim.addUpdateListener(
                SwitchAnimationListener(
                    0,
                    binding,
                    floatEvaluator
                )
            )
            anim.start()
        }
    }

    /**
     * The root must be a ConstraintLayout, or the cast throws.
     */
    override fun showLoaderWithMessage(binding: LoaderBinding, configuration: AnimationRef, message: String?) {
        /*
         * Applies the constraints of the constraint_loaderview layout to the root layout.
         */
        val constraintSet = ConstraintSet()
        // The layout is inflated with no parent only to copy its constraints; the inflated views
        // themselves are discarded.
        constraintSet.clone(
            LayoutInflater.from(binding.root.context).inflate(
                R.layout.constraint_loaderview, null
            ) as ConstraintLayout
        )
        constraintSet.applyTo(binding.root as ConstraintLayout)
        // Constraints are applied before showing, so the enter animation runs on the final layout.
        LoaderRendererDefaults.showLoaderWithMessage(binding, configuration, message)
    }
}
