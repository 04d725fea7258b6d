package app.navigate

import kotlinx.coroutines.flow.FlowCollector

/** Emits the loaded state for a key and keeps going only while the key differs from [tagWhenAccepted]. */
class TransformAction(
    private val tagWhenAccepted: String,
) {
    suspend operator fun invoke(collector: FlowCollector<WebLoadState>, key: String): Boolean {
        // The state is emitted before the check, so the matching key is still delivered as Loaded.
        collector.emit(WebLoadState.Loaded(key))
        return key != tagWhenAccepted
    }
}
