package fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.camera3.BaseCameraFragment
import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration
import com.talbetro.vdvideoselfiecapture.model.VDVideoSelfieViewModel

/**
 * The video selfie tutorial (VideoTutorialActivity's screen): the configured title, text and
 * continue button, in the configured colours; the button reports the tutorial finished.
 */
class LandingViewModel : BaseCameraFragment<VDVideoSelfieConfiguration, VDVideoSelfieViewModel>() {
    override fun getConfigurationClass() = VDVideoSelfieConfiguration::class.java

    override fun getViewModelClass() = VDVideoSelfieViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val textColor = configuration.getColor(VDVideoSelfieConfiguration.TUTORIAL_TEXT_COLOR)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(configuration.getColor(VDVideoSelfieConfiguration.TUTORIAL_BACKGROUND_COLOR))
            addView(TextView(context).apply {
                text = configuration.getString(VDVideoSelfieConfiguration.TUTORIAL_TITLE)
                setTextColor(configuration.getColor(VDVideoSelfieConfiguration.TUTORIAL_TITLE_COLOR))
            })
            addView(TextView(context).apply {
                text = configuration.getString(VDVideoSelfieConfiguration.TUTORIAL_TEXT)
                setTextColor(textColor)
            })
            addView(Button(context).apply {
                text = configuration.getString(VDVideoSelfieConfiguration.TUTORIAL_CONTINUE_BUTTON_TEXT)
                setTextColor(configuration.getColor(VDVideoSelfieConfiguration.TUTORIAL_CONTINUE_BUTTON_TEXT_COLOR))
                setBackgroundColor(configuration.getColor(VDVideoSelfieConfiguration.TUTORIAL_CONTINUE_BUTTON_COLOR))
                setOnClickListener {
                    startIntent(Intent(TUTORIAL_FINISHED).putExtra(TUTORIAL_FINISHED, true), null)
                }
            })
        }
    }

    private companion object {
        const val TUTORIAL_FINISHED = "com.zenratro.videoSelfieCapture.videoTutorialFragment.TUTORIAL_FINISHED"
    }
}
