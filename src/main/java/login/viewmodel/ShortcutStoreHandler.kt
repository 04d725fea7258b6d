/*
 * Shortcut callback that reads the view model's shortcutHolder value and casts it to
 * ShortcutHolder. It stores the model there only when the holder is non-null, and returns true
 * either way.
 */
package login.viewmodel

import app.intent.ShortcutHolder
import com.rensatec.glomohybrid.base.models.ShortcutModel
import kotlin.jvm.internal.Lambda

class ShortcutStoreHandler(private val viewModel: LoginViewModel) : Lambda<Boolean>(1), (ShortcutModel) -> Boolean {
    override fun invoke(model: ShortcutModel): Boolean {
        val value = viewModel.shortcutHolder.value
        (value as ShortcutHolder?)?.shortcut = model
        return true
    }
}
