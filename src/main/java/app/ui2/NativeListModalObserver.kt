/*
 * Collects items from the modal view's view-model flow. Each emitted item goes to the optional
 * selection callback, and then the modal view is removed from its container. observeEvents
 * suspends until the flow completes or the calling coroutine is cancelled.
 */
package app.ui2

import android.view.ViewGroup
import com.rensatec.showinfo.velroto.modal.Item
import com.rensatec.showinfo.velroto.view.NativeListModalView
import kotlinx.coroutines.flow.FlowCollector

class NativeListModalObserver(
    private val view: NativeListModalView,
    private val onItemSelected: ((Item) -> Unit)?,
    private val container: ViewGroup
) {

    suspend fun observeEvents() {
        view.viewModel.flow.collect(ItemCollector(container, view, onItemSelected))
    }

    class ItemCollector(
        private val container: ViewGroup,
        private val view: NativeListModalView,
        private val onItemSelected: ((Item) -> Unit)?
    ) : FlowCollector<Item> {

        override suspend fun emit(value: Item) {
            onItemSelected?.invoke(value)
            // Runs even when no callback is set, so any emission closes the modal.
            container.removeView(view)
        }
    }

}
