/*
 * Runs the root check on the component's IO dispatcher, then reports the outcome to the callback
 * as a string.
 */
package root.checker

import kotlinx.coroutines.withContext

internal class CheckLocalRootAction(
    private val onResult: (String) -> Unit,
    private val component: RootCheckerComponent
) {

    suspend operator fun invoke() {
        val result = withContext(component.dispatchers.ioDispatcher()) {
            IsRootedAction(
                component
            ).invoke()
        }
        // This runs back on the caller's context.
        onResult.invoke(
            if (result) "action-rooted" else "action-not-rooted"
        )
    }
}
