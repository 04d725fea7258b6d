package app.navigate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformWhile

/** Waits for the page load of [target] when [condition] is set, else reports it as loaded at once. */
internal class NavigateTransformAction(
    private val condition: Boolean,
    private val dispatcher: WebNavigateDispatcher,
    private val target: String,
) : suspend (Array<Any?>) -> Flow<WebLoadState> {
    override suspend operator fun invoke(values: Array<Any?>): Flow<WebLoadState> =
        if (this.condition) NavigationFlow(dispatcher.loadedRoutes, target).transformWhile { key ->
            TransformAction(target).invoke(this, key)
        }
        else flowOf(WebLoadState.Loaded(target))
}
