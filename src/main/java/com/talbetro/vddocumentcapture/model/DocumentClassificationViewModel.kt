/*
 * Keeps the document capture's progress in a SavedStateHandle so that it outlives configuration
 * changes and process death. The progress covers image paths, the face being captured, the capture
 * type, quality flags, the document list and the current action. Each property reads and writes
 * one key from the companion object and holds no copy of its own. Enums are saved as their ordinal
 * and rebuilt by indexing values(). A key that was never written reads as a fixed default: 1,
 * VD_OBVERSE_WITHOUT_FLASH, OBVERSE, CALCULATING_AWAITING, false, or null for paths and lists.
 */
package com.talbetro.vddocumentcapture.model

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import app.config5.ConfigViewModel
import capturestate.DocumentState as GenericDocumentState
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import com.talbetro.vddocumentcapture.document.DocumentFace
import com.talbetro.vddocumentcapture.other.VDEnums

/**
 * Stores data which should survive configuration changes and process death.
 */
@Keep
internal class DocumentClassificationViewModel(
    state: SavedStateHandle,
    configuration: VDDocumentConfiguration
) : ConfigViewModel<VDDocumentConfiguration>(state, configuration) {

    /**
     * Each constant is the key of one saved-state entry, so renaming a key string leaves values
     * saved under the old key unread after a restore.
     */
    private companion object {
        const val OBVERSE_PATH = "OBVERSE_PATH"
        const val REVERSE_PATH = "REVERSE_PATH"
        const val GENERIC_DOCUMENT_STATE = "GENERIC_DOCUMENT_STATE"

        const val CHECK_IMAGE_PATH = "CHECK_IMAGE_PATH"
        const val CUT_OBVERSE_PATH = "CUT_OBVERSE_PATH"
        const val CUT_REVERSE_PATH = "CUT_REVERSE_PATH"
        const val SCREEN_ORIENTATION = "SCREEN_ORIENTATION"
        const val CAPTURE_TYPE = "CAPTURE_TYPE"
        const val IS_BLURRY = "IS_BLURRY"
        const val HAS_BRIGHTS = "HAS_BRIGHTS"
        const val FLIP_ANIMATION_HAS_PLAYED = "FLIP_ANIMATION_HAS_PLAYED"
        const val DOCUMENT_FACE = "DOCUMENT_FACE"
        const val DOCUMENTS = "DOCUMENTS"
        const val CURRENT_ACTION = "CURRENT_ACTION"

        private const val SHOULD_CAPTURE_REVERSE = "SHOULD_CAPTURE_REVERSE"
    }

    var screenOrientation: Int
        get() = state[SCREEN_ORIENTATION] ?: 1
        set(value) {
            state[SCREEN_ORIENTATION] = value
        }

    /**
     * The ordinal is saved, so a stored 0 always maps back to values()[0], and reordering
     * VDCaptureType's constants changes what a restored value means.
     */
    var captureType: VDEnums.VDCaptureType
        get() = VDEnums.VDCaptureType.values()[
            state[CAPTURE_TYPE] ?: VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH.ordinal
        ]
        set(value) {
            state[CAPTURE_TYPE] = value.ordinal
        }

    var cutObversePath: String?
        get() = state[CUT_OBVERSE_PATH]
        set(value) {
            state[CUT_OBVERSE_PATH] = value
        }

    /**
     * The Class object itself is kept in the saved state and reads as null until something sets
     * it.
     */
    var currentAction: Class<*>?
        get() = state[CURRENT_ACTION]
        set(value) {
            state[CURRENT_ACTION] = value
        }

    var cutReversePath: String?
        get() = state[CUT_REVERSE_PATH]
        set(value) {
            state[CUT_REVERSE_PATH] = value
        }

    var checkImagePath: String?
        get() = state[CHECK_IMAGE_PATH]
        set(value) {
            state[CHECK_IMAGE_PATH] = value
        }

    var obversePath: String?
        get() = state[OBVERSE_PATH]
        set(value) {
            state[OBVERSE_PATH] = value
        }

    var reversePath: String?
        get() = state[REVERSE_PATH]
        set(value) {
            state[REVERSE_PATH] = value
        }

    /**
     * Same ordinal scheme as captureType, and an unset state reads as CALCULATING_AWAITING.
     */
    var genericDocumentState: GenericDocumentState
        get() = GenericDocumentState.values()[
            state[GENERIC_DOCUMENT_STATE] ?: GenericDocumentState.CALCULATING_AWAITING.ordinal
        ]
        set(value) {
            state[GENERIC_DOCUMENT_STATE] = value.ordinal
        }

    var shouldCaptureReverse: Boolean
        get() = state[SHOULD_CAPTURE_REVERSE] ?: false
        set(value) {
            state[SHOULD_CAPTURE_REVERSE] = value
        }

    var isBlurry: Boolean
        get() = state[IS_BLURRY] ?: false
        set(value) {
            state[IS_BLURRY] = value
        }

    var hasBrights: Boolean
        get() = state[HAS_BRIGHTS] ?: false
        set(value) {
            state[HAS_BRIGHTS] = value
        }

    /**
     * This property is backed by the FLIP_ANIMATION_HAS_PLAYED key and stays false until something
     * sets it.
     */
    var alreadyFlipped: Boolean
        get() = state[FLIP_ANIMATION_HAS_PLAYED] ?: false
        set(value) {
            state[FLIP_ANIMATION_HAS_PLAYED] = value
        }

    /**
     * OBVERSE is ordinal 0 and REVERSE is 1, and a missing entry yields OBVERSE.
     */
    var documentFace: DocumentFace
        get() = DocumentFace.values()[
            state[DOCUMENT_FACE] ?: DocumentFace.OBVERSE.ordinal
        ]
        set(value) {
            state[DOCUMENT_FACE] = value.ordinal
        }

    /**
     * This reads as null until set, which is kept apart from an empty list that has been stored.
     */
    var documents: List<String>?
        get() = state[DOCUMENTS]
        set(value) {
            state[DOCUMENTS] = value
        }
}
