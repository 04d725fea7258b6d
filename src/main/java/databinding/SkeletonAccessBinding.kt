package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rensatec.component.ui.landing.access.R
import com.rensatec.ui.widget.skeleton.Skeleton

/** The access view's loading skeleton (layout skeleton_landing_access: a Skeleton). Held nowhere. */
class SkeletonAccessBinding private constructor(private val rootView: Skeleton) : ViewBinding {

    override fun getRoot(): Skeleton = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SkeletonAccessBinding {
            val root = inflater.inflate(R.layout.skeleton_landing_access, parent, false) as Skeleton
            if (attachToParent) parent?.addView(root)
            return SkeletonAccessBinding(root)
        }
    }
}
