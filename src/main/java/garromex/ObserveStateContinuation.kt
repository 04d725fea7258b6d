/*
 * Drains the state holder's events channel as a flow, skipping consecutive equal values. Each
 * remaining value is rendered through StateCollector; consumeAsFlow permits only one collection.
 */
package garromex

import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveStateContinuation(val view: DefaultSelveNexView) {

    suspend operator fun invoke() {
        view.stateHolder.events
            .consumeAsFlow()
            .distinctUntilChanged()
            .collect(StateCollector(view))
    }

}
