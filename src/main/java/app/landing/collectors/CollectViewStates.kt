/*
 * Renders each landing state from the view model: it locks or unlocks the loader, passes the
 * header and sections to the landing adapter, sets container visibility, loads the background and
 * refreshes the menu.
 */
package app.landing.collectors

import android.view.View
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.landing.presentation.LandingState
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LandingActivity.collectViewStates() {
    viewModel
        .state
        .collect(collector = viewStateCollector())
}

private fun LandingActivity.viewStateCollector() = FlowCollector<LandingState> { state ->
    when (state) {
        LandingState.Idle -> {
            // Idle only locks the loader and closes the slide menu; the adapter content and
            // containers stay as they were.
            loader.isLocked = true
            binding
                .slideMenuView
                .close()
        }

        is LandingState.Skeleton -> {
            loader.isLocked = false
            // Skeleton shows only the header: the sections are submitted empty and their container
            // is hidden.
            landingAdapter.submit(state.header, emptyList())
            binding.landingHeaderContainer.visibility = View.VISIBLE
            binding.landingSectionsContainer.visibility = View.GONE
            updateMenu(state.header.menu)
        }

        is LandingState.Ready -> {
            binding.landingHeaderContainer.visibility = View.VISIBLE
            loader.isLocked = false
            landingAdapter.submit(state.header, state.sections)
            Glide.with(binding.background)
                .load(state.header.background?.url)
                .placeholder(state.header.background?.resource ?: 0)
                .into(binding.background)
            updateMenu(state.header.menu)
        }
    }
}
