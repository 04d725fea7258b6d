package app.landing.adapter.factory

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.CoroutineContext
import landing.ui.LandingHeaderHolder
import landing.ui.LandingMessageCardHolder
import app.landing.adapter.holders.LandingECommerceCardsHolder

/**
 * The landing's views by type, as LandingAdapter asks for them: 0 the header, 1 a message card
 * section, 2 the e-commerce cards section; each runs its collectors in [scope]. Held nowhere;
 * written from its caller.
 */
internal object LandingViewFactory {
    fun createView(container: ViewGroup, viewType: Int, scope: CoroutineContext): View = when (viewType) {
        0 -> LandingHeaderHolder(container.context, scope)
        1 -> LandingMessageCardHolder(container.context, scope)
        else -> LandingECommerceCardsHolder(container.context, scope)
    }
}
