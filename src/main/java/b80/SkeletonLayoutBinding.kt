package b80

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rensatec.ui.R

/** The views of the skeleton's own layout (skeleton_layout), merged into the skeleton. */
class SkeletonLayoutBinding(
    val skeletonContentLayout: FrameLayout,
    val skeletonMask: View,
    val skeletonMaskBg: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SkeletonLayoutBinding {
            inflater.inflate(R.layout.skeleton_layout, parent)
            return SkeletonLayoutBinding(
                parent.requireView(R.id.skeleton_content_layout),
                parent.requireView(R.id.skeleton_mask),
                parent.requireView(R.id.skeleton_mask_bg),
            )
        }

        private fun <T : View> ViewGroup.requireView(id: Int): T =
            findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
