package adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import app.landing.adapter.LandingAdapter
import landing.sections.model.LandingSection

/** The landing's sections layout: the container its sections' views stand in. */
class SectionLayout(val container: LinearLayout)

/** Hands the sections left after a removal to the adapter, which draws those from then on. */
class SectionRemovedCallback(private val adapter: LandingAdapter) : (List<LandingSection>) -> Unit {
    override fun invoke(sections: List<LandingSection>) {
        adapter.sections = sections
    }
}

/**
 * Ends a section's removal once its fade is over: its [view] leaves the [layout]'s container and
 * the [views] map, the views below it are put back in place (they slid up by [height]), and the
 * [sections] left go to [onRemoved]. The [scrollView] is laid out again for the shorter content.
 */
class SectionRemoveListener(
    private val scrollView: View,
    private val height: Int,
    private val layout: SectionLayout,
    private val view: View,
    private val views: MutableMap<LandingSection, View>,
    private val section: LandingSection,
    private val sections: MutableList<LandingSection>,
    private val index: Int,
    private val onRemoved: (List<LandingSection>) -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val container = layout.container
        container.removeView(view)
        for (i in index until container.childCount) {
            container.getChildAt(i).translationY = 0f
        }
        views.remove(section)
        sections.remove(section)
        onRemoved(sections)
        scrollView.requestLayout()
    }
}
