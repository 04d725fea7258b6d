/*
 * Supplies views for a looping welcome pager from the view model's page list. The count is the
 * real page count plus one copy at each end. Position 0 shows the last page and the final position
 * shows the first, which lets PageChangeListener wrap around. The adapter redraws whenever the
 * page or mode list turns non-empty or the current mode changes.
 */
package app.welcome.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ContextHelper
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import com.rensatec.component.ui.welcome.R
import com.rensatec.component.ui.welcome.pager.Mode
import com.rensatec.component.ui.welcome.pager.Page
import com.rensatec.component.ui.welcome.pager.WelcomePageLayout

internal class WelcomePagerAdapter(private val context: Context, private val viewModel: WelcomeViewModel) : PagerAdapter() {

    /**
     * Each observer is tied to the lifecycle owner given by ContextHelper.getOwner(context).
     */
    init {
        viewModel.let {
            it.pageList.observe(ContextHelper.getOwner(context), object : Observer<List<Page>> {
                override fun onChanged(value: List<Page>) {
                    // Empty lists are ignored, so clearing the configuration does not redraw.
                    if (!value.isNullOrEmpty()) {
                        notifyDataSetChanged()
                    }
                }
            })
            it.modeList.observe(ContextHelper.getOwner(context), object : Observer<List<Mode>> {
                override fun onChanged(value: List<Mode>) {
                    if (!value.isNullOrEmpty()) {
                        notifyDataSetChanged()
                    }
                }
            })
            // Any mode change redraws, because the pages getter filters pages by the current mode.
            it._currentMode.observe(ContextHelper.getOwner(context), object : Observer<String> {
                override fun onChanged(value: String) {
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * For example, 3 pages give a count of 5, and an empty list gives 0.
     */
    override fun getCount(): Int = viewModel.pages.run {
        size + if (isNotEmpty()) 2 else 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any = LayoutInflater.from(context)
        .inflate(R.layout.layout_welcome_page, container, false)
        .let { it as WelcomePageLayout }
        .also {
            // size is computed the same way as getCount, so the last position is size - 1.
            viewModel.pages.let { pages ->
                val size = pages.let { list ->
                    if (list.isEmpty()) list.size else list.size + 2
                }
                // With pages A, B and C, size is 5 and positions 0 to 4 show C, A, B, C, A.
                val page = when {
                    size <= 1 -> pages[position]
                    position == 0 -> pages.last()
                    position == size - 1 -> pages.first()
                    else -> pages[position - 1]
                }
                it.bind(page, position)
            }
        }
        .let { container.addView(it); it }

    /**
     * instantiateItem returns the inflated view itself, so the object here is that view, and
     * isViewFromObject compares by equality.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)
}
