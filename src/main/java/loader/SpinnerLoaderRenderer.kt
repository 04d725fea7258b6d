/*
 * Renders the loader as a bare spinner with centered text, a transparent background and no success
 * animation. setupLoader moves the background's top to sit under the progress view. Dismissal
 * sends the lastStepFinish request right away, and the other steps delegate to
 * LoaderRendererDefaults.
 */
package loader

import android.content.res.Configuration
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.animation2.animateNextMessage
import app.cells.host.ModalRequests
import com.rensatec.component.ui.loader.R
import animation.AnimationRef
import databinding.LoaderBinding
import loader.LoaderRenderer.LoaderRendererDefaults
import ui.viewmodel.StepperViewModel

internal class SpinnerLoaderRenderer(
    private val viewModel: StepperViewModel
) : LoaderRenderer {

    override fun setupLoader(binding: LoaderBinding, configuration: AnimationRef) {
        binding.titleView.gravity = Gravity.CENTER_HORIZONTAL
        binding.errorView.gravity = Gravity.CENTER_HORIZONTAL
        // The success view is hidden here, and dismiss never plays it.
        binding.successView.visibility = View.GONE

        binding.background.setBackgroundColor(Color.TRANSPARENT)
        val anim = run {
            val context = binding.root.context
            // Dark mode is detected from the uiMode night bits at setup time only.
            val isDarkMode = (context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            if (isDarkMode) R.raw.spinner_white_dark else R.raw.spinner_white
        }

        binding.progressView.setAnimation(anim)

        val constraintSet = ConstraintSet()
        // Starts from the root's current constraints, so only the background's top edge changes.
        constraintSet.clone(binding.root as ConstraintLayout)

        constraintSet.clear(binding.background.id, ConstraintSet.TOP)

        // Anchors the background's top to the progress view's bottom, placing the text area below
        // the spinner.
        constraintSet.connect(binding.background.id, ConstraintSet.TOP, binding.progressView.id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.root as ConstraintLayout)
    }

    override fun hideLoader(binding: LoaderBinding, configuration: AnimationRef) {
        LoaderRendererDefaults.fadeOutLoader(binding, configuration)
    }

    override fun showErrorMessage(binding: LoaderBinding, errorMessage: String) {
        LoaderRendererDefaults.showErrorMessage(binding, errorMessage)
    }

    /**
     * The finish request goes out immediately, with no animation to wait for.
     */
    override fun dismiss(binding: LoaderBinding, configuration: AnimationRef) {
        ModalRequests.forComponent(binding.root.id.toString()).withAction(StepperViewModel.lastStepFinish).send()
    }

    override fun hideErrorMessage(binding: LoaderBinding) {
        LoaderRendererDefaults.hideErrorMessage(binding)
    }

    override fun showMessage(binding: LoaderBinding, configuration: AnimationRef, message: String) {
        // Passes this renderer to animateNextMessage, whereas LottieLoaderRenderer passes null.
        binding.animateNextMessage(message, this)
    }

    override fun showLoaderWithMessage(binding: LoaderBinding, configuration: AnimationRef, message: String?) {
        LoaderRendererDefaults.showLoaderWithMessage(binding, configuration, message)
    }
}
