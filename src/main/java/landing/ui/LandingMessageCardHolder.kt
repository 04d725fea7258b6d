package landing.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.rensatec.glomohybrid.landing.R
import databinding.LandingMessageCardBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Custom [LinearLayout] acting as a view holder or wrapper for the landing message card.
 *
 * This class implements [CoroutineScope] with the context it is given. It inflates the
 * `view_holder_section_message.xml` layout and adds it as its only child.
 *
 * @property coroutineJob Job kept by this holder.
 * @property coroutineContext The coroutine context passed to the constructor.
 */
internal class LandingMessageCardHolder @JvmOverloads constructor(context: Context, override val coroutineContext: CoroutineContext) :
    LinearLayout(context, null, 0), CoroutineScope {
    private var coroutineJob: Job? = null

    /**
     * ViewBinding instance for accessing child views inflated from `view_holder_section_message.xml`.
     *
     * Its root is the [FrameLayout] of the inflated layout.
     */
    val binding: LandingMessageCardBinding

    /**
     * Inflating with attachToRoot false returns the layout's own root. addView makes it the only
     * child, and without it nothing would be shown.
     */
    init {

        // Inflate the XML layout
        val inflatedView =
            LayoutInflater.from(context).inflate(R.layout.view_holder_section_message, this, false)

        addView(inflatedView)

        if (inflatedView == null) {
            throw NullPointerException("rootView")
        }

        // Initialize the binding class manually using the inflated view
        val frameLayout = inflatedView as FrameLayout
        // The inflated FrameLayout fills both binding slots, so the root and the bound child refer
        // to the same view.
        binding = LandingMessageCardBinding(frameLayout, frameLayout)

    }
}
