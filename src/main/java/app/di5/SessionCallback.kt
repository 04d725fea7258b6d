package app.di5

import android.content.Context
import app.storage3.SecureKeyValueStore

/**
 * What the secure sharing session's start does once the shared store has cleared its data: it
 * records this app as the last provider installed, the entry that the storage's next start
 * decrypts to check that its key still holds.
 */
internal class SessionCallback(private val owner: ConfigSource) : (SecureKeyValueStore) -> Unit {
    override fun invoke(store: SecureKeyValueStore) {
        store.save("__lastProviderInstalled", owner.getKoin().get<Context>().packageName)
    }
}
