package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * The landing's message card section (layout view_holder_section_message), as
 * landing.ui.LandingMessageCardHolder binds it: its root, and the container that the card is put in.
 */
class LandingMessageCardBinding(
    private val rootView: FrameLayout,
    val container: FrameLayout
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView
}
