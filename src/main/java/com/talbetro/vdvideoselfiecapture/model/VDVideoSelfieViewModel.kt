package com.talbetro.vdvideoselfiecapture.model

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import app.config5.ConfigViewModel
import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration

/**
 * The video selfie screens' state, kept in the SavedStateHandle: the document to show beside the
 * face and whether the smart video (a document that is not a plain rectangle) is possible.
 */
@Keep
class VDVideoSelfieViewModel(
    private val savedStateHandle: SavedStateHandle,
    configuration: VDVideoSelfieConfiguration
) : ConfigViewModel<VDVideoSelfieConfiguration>(savedStateHandle, configuration) {

    var documentType: String?
        get() = savedStateHandle.get<String>(DOCUMENT_TYPE)
        set(value) = savedStateHandle.set(DOCUMENT_TYPE, value)

    var smartVideo: Boolean
        get() = savedStateHandle.get<Boolean>(SMART_VIDEO) ?: false
        set(value) = savedStateHandle.set(SMART_VIDEO, value)

    private companion object {
        const val DOCUMENT_TYPE = "DOCUMENT_TYPE"
        const val SMART_VIDEO = "SMART_VIDEO"
    }
}
