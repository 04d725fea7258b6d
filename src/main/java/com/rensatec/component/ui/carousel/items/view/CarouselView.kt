/*
 * Hosts the Compose carousel inside a classic Android view. The view owns a main-thread coroutine
 * scope and a CarouselItemsViewModel. It turns the view model's event channel into UI state and
 * renders that state with CarouselOfItems inside the app theme. User events from the carousel go
 * back to the view model's onUiEvent, so state flows from the view model into the composable and
 * events flow the other way.
 */
package com.rensatec.component.ui.carousel.items.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import carousel.items.CarouselItemsViewModel
import app.carousel.CarouselOfItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.coroutines.CoroutineContext
import app.theme.BbvaThemeHost.BbvaThemeContent as AppTheme

class CarouselView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AbstractComposeView(context, attrs, defStyleAttr), CoroutineScope {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val viewModel = CarouselItemsViewModel()

    @Composable
    override fun Content() {
        // The channel is received as a flow, so each event reaches only this collector; state
        // stays null until the first event.
        val events = remember { viewModel.events.receiveAsFlow() }
        // Collection runs in this view's main-thread scope context, and
        // collectAsStateWithLifecycle only collects while the hosting lifecycle is at least
        // STARTED.
        val newState by events.collectAsStateWithLifecycle(
            initialValue = null,
            context = coroutineContext
        )

        AppTheme {
            CarouselOfItems(
                state = newState,
                onEvent = { event -> viewModel.onUiEvent(event) }
            )
        }
    }
}
