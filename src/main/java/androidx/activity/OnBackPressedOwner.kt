package androidx.activity

import androidx.lifecycle.f0_2

/**
 * Interface to tie the [OnBackPressedDispatcher] to a lifecycle
 */
interface OnBackPressedOwner : f0_2 {

    /**
     * The [OnBackPressedDispatcher] you want to connect to a lifecycle
     */
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
