package com.rensatec.showinfo.velroto.modal

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both kotlinx serialization and Parcelable are implemented, so the state can be encoded as JSON
 * or saved in a Bundle.
 */
@Serializable
@Keep
sealed class NativeListModalState : Parcelable {

    /** Not shown yet. */
    @Serializable
    @Parcelize
    object Idle : NativeListModalState()

    /** The modal could not be shown; whoever shows it takes it away. */
    @Serializable
    @Parcelize
    object Error : NativeListModalState()

    /** An item was chosen; whoever shows the modal takes it away. */
    @Serializable
    @Parcelize
    object Finished : NativeListModalState()

    @Serializable
    @Parcelize
    object Loading : NativeListModalState()

    /**
     * A null configuration still shows the modal but leaves the view model's items untouched.
     */
    @Serializable
    @Parcelize
    data class Ready(
        val nativeListModalConfiguration: NativeListModalConfiguration?,
    ) : NativeListModalState()
}
