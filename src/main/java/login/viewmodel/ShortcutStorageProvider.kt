/*
 * Supplies, on each call, the shortcut holder the view model's provider resolves under a fixed
 * name; it may be null.
 */
package login.viewmodel

import app.intent.ShortcutHolder
import kotlin.jvm.functions.Function0

internal class ShortcutStorageProvider(
    private val viewModel: LoginGlobalViewModel,
) : Function0<Any?> {
    override fun invoke(): ShortcutHolder? =
        viewModel.provider.resolve<ShortcutHolder?>("shortcut-storage-manager")
}
