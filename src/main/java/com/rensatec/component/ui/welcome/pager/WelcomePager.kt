package com.rensatec.component.ui.welcome.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.rensatec.component.ui.welcome.R
import app.welcome.binding.WelcomePagerBinding
import app.cells2.ThemeWrapper
import providers.CellsViewModelProviders
import app.welcome.viewpager.PageSelectionHandler
import app.welcome.viewpager.WelcomeViewModel
import app.welcome.viewpager.WelcomeViewModelBinder

class WelcomePager : LinearLayout {

	private val viewModel: WelcomeViewModel
	internal val binding = WelcomePagerBinding.inflate(LayoutInflater.from(context), this)
	internal val autoMoveRunnable: Runnable = Runnable { moveToNextPage() }

	constructor(context: Context, attrs: AttributeSet?) : super(ThemeWrapper.wrap(R.style.WelcomePager, context), attrs) {
		orientation = VERTICAL
		// The view model is looked up by this view's id, so two pagers with the same id get the
		// same instance.
		viewModel = CellsViewModelProviders.of(getContext(), WelcomeViewModel::class.java, id)
		binding.pageIndicator.observeViewModel(viewModel)
		binding.viewPager.apply {
			bindViewModel(viewModel)
			WelcomeViewModelBinder.bind(this@WelcomePager, viewModel)
			onSelectPageListener = PageSelectionHandler(this@WelcomePager)
		}
		applyAttributes(this@WelcomePager, ThemeWrapper.wrap(R.style.WelcomePager, context), attrs)
		scheduleAutoMove()
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ThemeWrapper.wrap(R.style.WelcomePager, context), attrs, defStyleAttr) {
		orientation = VERTICAL
		viewModel = CellsViewModelProviders.of(getContext(), WelcomeViewModel::class.java, id)
		binding.pageIndicator.observeViewModel(viewModel)
		binding.viewPager.apply {
			bindViewModel(viewModel)
			WelcomeViewModelBinder.bind(this@WelcomePager, viewModel)
			onSelectPageListener = PageSelectionHandler(this@WelcomePager)
		}
		applyAttributes(this@WelcomePager, ThemeWrapper.wrap(R.style.WelcomePager, context), attrs, defStyleAttr)
		scheduleAutoMove()
	}

	// The current mode's settings take precedence over the XML attributes
	internal fun scheduleAutoMove() {
		// The current mode's autoMovement wins; the XML value stored in defaultAutoMovement is used only when no
		// mode is selected.
		val autoMovement = viewModel.currentMode?.run {
			autoMovement
		} ?: viewModel.defaultAutoMovement
		if (autoMovement) {
			// A mode without movementDelay falls back to the XML interval kept in defaultMovementDelay, e.g.
			// 3000 moves after three seconds.
			val interval = viewModel.currentMode?.run {
				movementDelay?.toLong()
			} ?: viewModel.defaultMovementDelay.toLong()
			// Each run posts a single callback, so automatic movement stops here unless something
			// schedules it again.
			postDelayed(autoMoveRunnable, interval)
		}
	}

	private fun moveToNextPage() {
		binding.apply {
			val currentPage = viewPager.currentItem
			// After the last page the pager wraps back to DEFAULT_INDEX; with four pages, index 3
			// goes to 0.
			val nextPage = if (currentPage == viewPager.adapter?.count?.minus(1)) DEFAULT_INDEX else currentPage + 1
			viewPager.setCurrentItem(nextPage, true)
			pageIndicator.selectedPage = nextPage
		}
	}

	fun setMode(mode: String) {
		// Only modify mode if it has not been set yet
		if (viewModel._currentMode.value == null) {
			if (viewModel._currentMode.value == null) {
				viewModel._currentMode.value = mode
			}

			binding.apply {
				viewPager.setCurrentItem(DEFAULT_INDEX, false)
				pageIndicator.selectedPage = DEFAULT_INDEX

				// Stop autoMove
				removeCallbacks(autoMoveRunnable)

				scheduleAutoMove()
			}
			binding.pageIndicator.numPages
		}
	}

	fun setWelcomePagerListener(welcomePagerListener: WelcomePagerListener) {
		// The listener is currently not used.
	}

	interface WelcomePagerListener

	fun setupModes(modeList: List<Map<String, Any>>) {
		viewModel.apply {
			val formatedModeList = modeList.map { mode ->
				Mode(mode)
			}
			// Clearing before adding makes repeated calls replace the list instead of appending
			// duplicates.
			modes.clear()
			modes.addAll(formatedModeList)
			this@apply.modeList.value = formatedModeList

			// With exactly one mode there is nothing to choose, so it becomes current right away.
			if (formatedModeList.size == 1) {
				_currentMode.value = formatedModeList[0].name
			}
		}
	}

	fun setupPages(pagesList: List<Map<String, Any>>) {
		viewModel.apply {
			val formatedPageList = pagesList.map {
				Page(it)
			}
			_pages.clear()
			_pages.addAll(formatedPageList)
			this@apply.pageList.value = formatedPageList
		}
	}

	companion object {
		const val DEFAULT_INDEX = 0

		private fun applyAttributes(
			view: WelcomePager,
			context: Context,
			attrs: AttributeSet?,
			defStyle: Int = 0,
		) {
			val typedArray = context.obtainStyledAttributes(
				attrs,
				R.styleable.WelcomePager,
				defStyle,
				0
			)

			typedArray.let {
				// Without the attribute automatic movement is off and the interval is 0.
				val dynamicMode =
					it.getBoolean(R.styleable.WelcomePager_welcomePager_autoMovement, false)
				val interval =
					it.getInteger(R.styleable.WelcomePager_welcomePager_movementDelay, 0).toLong()

				view.viewModel.apply {
					defaultAutoMovement = dynamicMode
					defaultMovementDelay = interval
				}

				// The TypedArray is recycled once its two values have been copied into the view
				// model.
				it.recycle()
			}
		}
	}
}
