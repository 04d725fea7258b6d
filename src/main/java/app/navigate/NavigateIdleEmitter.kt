/*
 * A flow-builder block that emits WebLoadState.Idle once to the collector it is given.
 */
package app.navigate

import kotlinx.coroutines.flow.FlowCollector

class NavigateIdleEmitter : suspend (FlowCollector<WebLoadState>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<WebLoadState>) {
        collector.emit(WebLoadState.Idle)
    }
}
