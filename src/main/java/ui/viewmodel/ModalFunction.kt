/*
 * Serves as a one-argument function that runs one of four actions on the target, chosen by kind.
 * Kind 0 refreshes a LoaderView and returns what that refresh returns. Kinds 1 and 2 bind a
 * ShortcutItem's image or store a ValueEvent's payload, and both return Unit. Any other kind
 * configures a NativeListModalBuilder for an activity.
 */
package ui.viewmodel

import android.widget.ImageView
import app.ui.binding.ImageViewBinder
import callbacks.ActivityCallback
import com.rensatec.component.ui.loader.LoaderView
import com.rensatec.showinfo.velroto.activity.NativeListModalActivity
import com.rensatec.showinfo.velroto.modal.NativeListModalConfiguration
import event.ValueEvent
import modal.NativeListModalBuilder
import shortcut.ShortcutItem
import store.ValueStore

// Function shared by several callers; [kind] selects what is done with [target] and the argument.
class ModalFunction(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val view = target as LoaderView
                LoaderView.refresh(view)
            }
            1 -> {
                val item = target as ShortcutItem
                // Here the argument must be the ImageView that shows the item's image.
                val imageView = value as ImageView
                ImageViewBinder.bind(imageView, item.image)
                Unit
            }
            2 -> {
                val store = target as ValueStore
                val event = value as ValueEvent
                // The payload is always put under key 0.
                store.put(0, event.payload())
                Unit
            }
            else -> {
                val activity = target as NativeListModalActivity
                val builder = value as NativeListModalBuilder
                // The selected item and the values come from the activity's current modal
                // configuration. When that configuration holds no value, both are null.
                builder.configuration = NativeListModalConfiguration(
                    activity.modalConfiguration.value?.selected,
                    activity.modalConfiguration.value?.values
                )
                builder.callback = ActivityCallback(activity, 5)
                Unit
            }
        }
    }
}
