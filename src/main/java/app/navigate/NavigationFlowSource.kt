/*
 * A source of web page load-state flows for a given route.
 */
package app.navigate

import kotlinx.coroutines.flow.Flow

interface NavigationFlowSource {
    fun navigationFlow(route: String, defFlow: Boolean = false, args: Any? = null): Flow<WebLoadState>
}
