package com.rensatec.component.ui.welcome.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.welcome.viewpager.PageChangeListener
import app.welcome.viewpager.WelcomePagerAdapter
import app.welcome.viewpager.WelcomeViewModel

class WelcomeViewPager : ViewPager {
	var selectedIndex = 0
	var onSelectPageListener: ((index: Int) -> Unit)? = null

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	private fun setupPagerAdapter(viewModel: WelcomeViewModel) {
		val adapter = WelcomePagerAdapter(context, viewModel)
		setAdapter(adapter)
	}

	fun bindViewModel(viewModel: WelcomeViewModel) {
		setupPagerAdapter(viewModel)

		addOnPageChangeListener(
			PageChangeListener(this)
		)

		post {
			// Posting waits for the adapter's first layout before moving to item 1.
			setCurrentItem(1, false)
		}
	}

	override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
		super.setCurrentItem(item, smoothScroll)
		notifyPages(item)
	}

	private class PageStateUpdater(private val selectedPage: Int) :
		Function2<Int, WelcomePageLayout, Unit> {
		override fun invoke(index: Int, view: WelcomePageLayout) {
			// Only the page whose pageIndex matches plays its animation; every other page is
			// reset.
			if (view.pageIndex == selectedPage) {
				view.playAnimation()
			} else {
				view.resetAnimation()
			}
		}
	}

	fun notifyPages(index: Int) {
		val pageStateUpdater = PageStateUpdater(index)
		for (i in 0 until childCount) {
			// Every child must be a WelcomePageLayout, otherwise this cast throws.
			val view = getChildAt(i) as WelcomePageLayout
			pageStateUpdater(i, view)
		}
		// Listeners get index minus one, so item 1 is reported as 0 and item 0 as -1.
		onSelectPageListener?.invoke(index - 1)
	}

	override fun getAdapter(): PagerAdapter {
		// The adapter is set in bindViewModel; calling this earlier throws.
		return super.getAdapter()!!
	}
}
