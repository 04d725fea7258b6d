/*
 * Contract for attaching a user type view to a lifecycle owner.
 */
package usertype

import androidx.lifecycle.LifecycleOwner

interface UserTypeBinder {
    fun observe(owner: LifecycleOwner)
}
