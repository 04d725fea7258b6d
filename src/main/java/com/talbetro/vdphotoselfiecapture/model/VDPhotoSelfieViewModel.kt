/*
 * Keeps selfie-capture state in a SavedStateHandle so it survives configuration changes and
 * process recreation. The state covers the current action class, screen orientation, the challenge
 * token in raw JWS and parsed form, and file paths for the recorded video and the full and cropped
 * frame and full images. Each property reads and writes straight through the handle under a key
 * from KEYS, with no cached copy. A write is therefore seen at once by any later read.
 */
package com.talbetro.vdphotoselfiecapture.model

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle

import app.config5.ConfigViewModel

import com.talbetro.vdphotoselfiecapture.api.model.Token
import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration

@Keep
class VDPhotoSelfieViewModel(
    private val savedStateHandle: SavedStateHandle,
    configuration: VDPhotoSelfieConfiguration) : ConfigViewModel<VDPhotoSelfieConfiguration>(savedStateHandle, configuration
) {

    /**
     * Holds the Class object of the step in progress; it is null until first set.
     */
    var currentAction: Class<*>?
        get() = savedStateHandle.get<Class<*>>(KEYS.CURRENT_ACTION)
        set(currentAction) = savedStateHandle.set(KEYS.CURRENT_ACTION, currentAction)

    /**
     * Reads as 0 when nothing has been stored yet.
     */
    var screenOrientation: Int
        get() = savedStateHandle.get<Int>(KEYS.SCREEN_ORIENTATION) ?: 0
        set(screenOrientation) = savedStateHandle.set(KEYS.SCREEN_ORIENTATION, screenOrientation)

    var challengeVideoPath: String?
        get() = savedStateHandle.get<String>(KEYS.CHALLENGE_VIDEO_PATH)
        set(fileName) = savedStateHandle.set(KEYS.CHALLENGE_VIDEO_PATH, fileName)

    /**
     * A Token is stored as a Parcelable, so saved state depends on Token's parcel write and read
     * order staying in step.
     */
    var challengeToken: Token?
        get() = savedStateHandle.get<Token>(KEYS.CHALLENGE_TOKEN)
        set(challengeToken) = savedStateHandle.set(KEYS.CHALLENGE_TOKEN, challengeToken)

    var challengeJWSToken: String?
        get() = savedStateHandle.get<String>(KEYS.CHALLENGE_JWS_TOKEN)
        set(challengeJWSToken) = savedStateHandle.set(KEYS.CHALLENGE_JWS_TOKEN, challengeJWSToken)

    var frameImagePath: String?
        get() = savedStateHandle.get<String>(KEYS.FRAME_IMAGE_PATH)
        set(frameImagePath) = savedStateHandle.set(KEYS.FRAME_IMAGE_PATH, frameImagePath)

    var croppedFrameImagePath: String?
        get() = savedStateHandle.get<String>(KEYS.CROPPED_FRAME_IMAGE_PATH)
        set(croppedFrameImagePath) = savedStateHandle.set(KEYS.CROPPED_FRAME_IMAGE_PATH, croppedFrameImagePath)

    var fullImagePath: String?
        get() = savedStateHandle.get<String>(KEYS.FULL_IMAGE_PATH)
        set(fullImagePath) = savedStateHandle.set(KEYS.FULL_IMAGE_PATH, fullImagePath)

    var croppedFullImagePath: String?
        get() = savedStateHandle.get<String>(KEYS.CROPPED_FULL_IMAGE_PATH)
        set(croppedFullImagePath) = savedStateHandle.set(KEYS.CROPPED_FULL_IMAGE_PATH, croppedFullImagePath)

    /**
     * Values are saved under these strings, so renaming one loses anything already saved under the
     * old name.
     */
    object KEYS {
        const val CURRENT_ACTION = "CURRENT_ACTION"
        const val SCREEN_ORIENTATION = "SCREEN_ORIENTATION"
        const val CHALLENGE_VIDEO_PATH = "CHALLENGE_VIDEO_PATH"
        const val CHALLENGE_TOKEN = "CHALLENGE_TOKEN"
        const val CHALLENGE_JWS_TOKEN = "CHALLENGE_JWS_TOKEN"
        const val FRAME_IMAGE_PATH = "FRAME_IMAGE_PATH"
        const val CROPPED_FRAME_IMAGE_PATH = "CROPPED_FRAME_IMAGE_PATH"
        const val FULL_IMAGE_PATH = "FULL_IMAGE_PATH"
        const val CROPPED_FULL_IMAGE_PATH = "CROPPED_FULL_IMAGE_PATH"
    }

}
