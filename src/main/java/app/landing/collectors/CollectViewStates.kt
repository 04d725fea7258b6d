package app.landing.collectors

import android.view.View
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.landing.presentation.LandingState
import com.google.crypto.tink.shaded.protobuf.i1_2
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LandingActivity.collectViewStates() {
    viewModel
        .state
        .collect(collector = viewStateCollector())
}

private fun LandingActivity.viewStateCollector() = FlowCollector<LandingState> { state ->
    when (state) {
        LandingState.Idle -> {
            // Idle locks the loader and closes the slide menu; Skeleton and Ready unlock it.
            loader.isLocked = true
            binding
                .slideMenuView
                .close()
        }

        is LandingState.Skeleton -> {
            loader.isLocked = false
            // The skeleton shows only the header, so sections are submitted empty and their
            // container hidden.
            landingAdapter.submit(state.header, emptyList())
            binding.landingHeaderContainer.visibility = View.VISIBLE
            binding.landingSectionsContainer.visibility = View.GONE
            updateMenu(state.header.menu)
        }

        is LandingState.Ready -> {
            binding.landingHeaderContainer.visibility = View.VISIBLE
            loader.isLocked = false
            landingAdapter.submit(state.header, state.sections)
            // A missing background resource is passed as 0.
            i1_2.o(
                binding.background,
                state.header.background?.url,
                state.header.background?.resource ?: 0
            )
            updateMenu(state.header.menu)
        }
    }
}
