/*
 * Shows one inflated indicator view per page in a horizontal, centred row and marks the selected
 * one. Setting numPages rebuilds all children, while setting selectedPage runs
 * PageIndicatorUpdater over each existing child with its index. observeViewModel ties the
 * indicator count to the view model's page, mode and current-mode streams.
 */
package com.rensatec.component.ui.welcome.pager

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ContextHelper
import androidx.core.view.forEachIndexed
import com.rensatec.component.ui.welcome.R
import kotlin.properties.Delegates
import app.welcome.viewpager.PageIndicatorUpdater
import app.welcome.viewpager.WelcomeViewModel

/**
 * The [PageIndicator] view shows the individual indicators of the pages
 */
public class PageIndicator : LinearLayout {
    /**
     * Every assignment, even of the same value, clears the row and inflates numPages new
     * indicators; for example, 3 yields three children.
     */
    public var numPages: Int by Delegates.observable(0) { _, _, _ ->
        removeAllViews()
        repeat(numPages) {
            View.inflate(context, R.layout.layout_page_indicator, this)
        }
    }

    /**
     * Nothing is inflated here, so while numPages is still 0 there are no children to mark.
     */
    public var selectedPage: Int by Delegates.observable(0) { _, _, _ ->
        val updater = PageIndicatorUpdater(this)
        forEachIndexed(updater)
    }

    public constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }
    public constructor(context: Context?, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    public fun observeViewModel(viewModel: WelcomeViewModel) {
        // All three observers use ContextHelper.getOwner(context) as their lifecycle owner and
        // ignore the emitted value.
        viewModel.pageList.observe(ContextHelper.getOwner(context)) {
            setNumPages(viewModel)
        }
        viewModel.modeList.observe(ContextHelper.getOwner(context)) {
            setNumPages(viewModel)
        }
        viewModel._currentMode.observe(ContextHelper.getOwner(context)) {
            setNumPages(viewModel)
        }
    }

    private fun setNumPages(viewModel: WelcomeViewModel) {
        // Only the first non-zero count takes effect, so later page or mode changes leave the
        // count as it is; an empty pages list keeps it at 0 for a later emission to retry.
        if (numPages == 0) {
            numPages = viewModel.pages.size
        }
    }
}
