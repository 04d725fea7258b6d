/*
 * Corruption handler that rethrows the CorruptionException rather than returning a replacement
 * value.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import u3.a_2

class ThrowingCorruptionHandler<T> : a_2<T> {

    override fun a(exception: CorruptionException): T {
        throw exception
    }
}
