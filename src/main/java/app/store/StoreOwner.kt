package app.store

import androidx.lifecycle.e0_2

/**
 * Owners expose their stores as a list; an empty list is allowed.
 */
interface StoreOwner : ou0.a_2 {
    val stores: List<e0_2>
}
