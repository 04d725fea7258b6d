/*
 * Holds a SparseArray of E created with an initial capacity of ten.
 */
package sparse

import android.util.SparseArray

class SparseStore<E>(i: Int) {
    val array = SparseArray<E>(INITIAL_CAPACITY)

    companion object {
        const val INITIAL_CAPACITY = 10
    }
}
