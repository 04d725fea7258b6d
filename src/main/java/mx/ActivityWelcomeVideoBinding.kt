package mx

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.VideoView
import com.rensatec.glomohybrid.welcome.R

/**
 * The views of the welcome screen's layout (activity_welcome_video).
 */
class ActivityWelcomeVideoBinding private constructor(
    val root: FrameLayout,
    val backgroundVideo: VideoView,
    val title: TextView,
    val welcomeTextSwitcher: TextSwitcher,
    val welcomeTopButton: Button,
    val welcomeBottomButton: Button,
    val newUserContent: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityWelcomeVideoBinding {
            val root = inflater.inflate(R.layout.activity_welcome_video, null, false) as FrameLayout
            return ActivityWelcomeVideoBinding(
                root,
                root.findViewById<VideoView>(R.id.backgroundVideo)!!,
                root.findViewById<TextView>(R.id.title)!!,
                root.findViewById<TextSwitcher>(R.id.welcomeTextSwitcher)!!,
                root.findViewById<Button>(R.id.welcomeTopButton)!!,
                root.findViewById<Button>(R.id.welcomeBottomButton)!!,
                root.findViewById<View>(R.id.newUserContent)!!,
            )
        }
    }
}
