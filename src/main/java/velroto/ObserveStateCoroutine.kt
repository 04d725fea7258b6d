/*
 * Applies each event from the view model's channel to the view, skipping consecutive duplicates,
 * until the channel closes.
 */
package velroto

import com.rensatec.showinfo.velroto.view.NativeListModalView
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeState(view: NativeListModalView) {
        view.viewModel.events.consumeAsFlow().distinctUntilChanged().collect {
            NativeListModalView.applyState(view, it)
        }
    }
