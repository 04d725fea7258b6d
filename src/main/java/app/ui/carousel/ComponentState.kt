/*
 * Serializable base for carousel components with a title and item state; action is lateinit, so
 * reading it before assignment throws.
 */
package app.ui.carousel

import androidx.compose.runtime.Composable
import carousel.items.Event
import kotlinx.serialization.Serializable

@Serializable
abstract class ComponentState {
    internal lateinit var action: (Event) -> Unit
    abstract val carouselItem: ItemState
    abstract val title: String

    @Composable
    internal abstract fun render(state: ItemState)

}
