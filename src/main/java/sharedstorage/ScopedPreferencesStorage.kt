/*
 * A PreferencesStorage over a caller-supplied KeyValueStorage that also exposes FLAGS as
 * Context.MODE_PRIVATE.
 */
package sharedstorage

import android.content.Context
import app.securestorage2.KeyValueStorage

internal class ScopedPreferencesStorage(
    preferences: KeyValueStorage,
    group: String
) : PreferencesStorage(
    preferences = preferences,
    group = group
) {
    companion object {
        const val FLAGS: Int = Context.MODE_PRIVATE
    }
}
