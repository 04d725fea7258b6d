/*
 * Runs ML Kit face detection on an NV21 frame and updates the smile stage of a
 * SelfieCaptureFragment delegate from the smiling probability of the first detected face. In the
 * pre-search state, it hands the probability and a copy of the frame to the fragment and picks
 * whether to ask for a smile or a serious face. It then moves either into a prepared challenge or
 * into smile search. In smile search, it smooths the probability into progress, lets the fragment
 * react to its thresholds, marks the picture as sent once the thresholds spread far enough, and
 * refreshes the hint on the UI thread. successAction runs after each successful detection, and
 * failureAction runs on failure.
 */
package face.selfie

import app.logging3.LogDispatcher
import app.logging3.LogTag.EventAction
import app.selfie2.FrameProcessor
import app.selfie2.RefreshGuideRunnable
import app.selfie2.SelfieCaptureFragment
import app.selfie2.SelfieCaptureFragment.SelfieCaptureState
import app.selfie2.SelfieCaptureFragment.SmileProgressState
import app.selfie2.UpdateHintRunnable
import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import java.nio.ByteBuffer
import sfmc.bridge.PushReadyCallback

internal class SmileFaceDetector : FaceDetectorHolder()
{
    fun detectSmile(
        frame : ByteBuffer,
        width : Int,
        height : Int,
        rotation : Int,
        successAction : Runnable,
        failureAction : Runnable)
    {
        // The bytes are read as NV21 with the given size and a rotation in degrees. Detection runs
        // asynchronously, and the listeners below receive the outcome.
        val visionImage = InputImage.fromByteBuffer(frame, width, height, rotation, InputImage.IMAGE_FORMAT_NV21)
        faceDetector.process(visionImage)
            .addOnSuccessListener(PushReadyCallback { result ->
                @Suppress("UNCHECKED_CAST")
                val faces = result as List<Face>
                // Frames with no face skip all state handling but still reach successAction.
                if (faces.isNotEmpty())
                {
                    var delegate = delegate as SelfieCaptureFragment

                    // Only the first face in the list is used; unlike the challenge detector, it
                    // is not sorted by size here.
                    val face = faces[0]

                    // The probability is null when it is out of the [0, 1] range.
                    var smilingProbabilityFloat = face.smilingProbability
                    if (smilingProbabilityFloat == null)
                    {
                        // A missing probability counts as 0, which in smile search skips the
                        // progress update, because that update needs a value above 0.
                        smilingProbabilityFloat = 0f
                    }

                    when (delegate.state)
                    {
                        SelfieCaptureState.SELFIE_SEARCHING_SMILE ->
                        {
                            val smilingProbabilityValue =
                                smilingProbabilityFloat.toDouble()
                            // Progress changes only while smile detection is enabled and the face
                            // shows some smile probability.
                            if (delegate.smileDetectionEnabled.get() && smilingProbabilityValue > 0.0)
                            {
                                val upperThreshold = delegate.upperThreshold()
                                val lowerThreshold = delegate.lowerThreshold()

                                val smoothedProgress: Double
                                synchronized(delegate.progressLock)
                                {
                                    smoothedProgress = delegate.smoothedProgress
                                }

                                // Smooth progress by a percent of previously read progress.
                                val progress = 0.9 * smoothedProgress + (1 - 0.9) * smilingProbabilityValue
                                // For example, a previous value of 0.50 and a probability of 0.90
                                // give 0.9*0.50+0.1*0.90 = 0.54, so each frame moves progress a
                                // tenth of the way toward the new reading.
                                delegate.setProgress(progress)

                                // Both checks run on every frame; when progress lies between the
                                // two thresholds, neither callback fires.
                                if (progress > upperThreshold)
                                {
                                    delegate.onAboveUpperThreshold(progress)
                                }
                                if (progress < lowerThreshold)
                                {
                                    delegate.onBelowLowerThreshold(progress)
                                }

                                val smileState = delegate.smileState
                                // Progress under 0.2 forces a smiling request unless one is
                                // already set; for example, 0.15 switches a serious request to a
                                // smiling one.
                                if (smileState != SmileProgressState.SELFIE_SMILING_REQUEST && progress < 0.2)
                                {
                                    delegate.smileState = SmileProgressState.SELFIE_SMILING_REQUEST
                                }

                                // The logged name is the state read before the switch above, so a
                                // changed state still shows its previous name.
                                LogDispatcher.logFormatted(EventAction.SMILE,
                                    "%s process with progress: %.8f",
                                    smileState.name,
                                    progress)

                                // If the difference between upper threshold and lower threshold is
                                // bigger than 0.28 we take the picture.
                                if ((delegate.upperThreshold() - delegate
                                        .lowerThreshold() > 0.28) && !delegate
                                        .takePictureSent)
                                {
                                    // Remove the capture callback.
                                    delegate.cameraController
                                        .setCaptureCallback(
                                            null)
                                    // The thresholds are read again after the callbacks above. For
                                    // upper 0.80 and lower 0.50, the 0.30 gap exceeds 0.28, so the
                                    // capture callback is removed and the guide is refreshed on
                                    // the UI thread. takePictureSent keeps this from happening
                                    // more than once.
                                    delegate
                                        .runOnUiThread(
                                            RefreshGuideRunnable(delegate))
                                    LogDispatcher.logSimple(EventAction.CAMERA_TAKE_PICTURE,
                                        "TAKE PICTURE")
                                    delegate.takePictureSent = true
                                }
                            }

                            // Once smileFinished is set, the fragment completes the smile.
                            // Otherwise the hint follows the smile state, and a state matching
                            // none of the four keeps the previous hint.
                            if (delegate.smileFinished)
                            {
                                delegate.onSmileComplete()
                            }
                            else
                            {
                                // Update hint.
                                val smileState = delegate.smileState
                                if (smileState == SmileProgressState.SELFIE_SMILING_REQUEST)
                                {
                                    delegate.hintResource = delegate.smilingHint
                                }
                                else if (smileState == SmileProgressState.SELFIE_SERIOUS_REQUEST)
                                {
                                    delegate.hintResource = delegate.seriousHint
                                }
                                else if (smileState == SmileProgressState.SELFIE_SMILE_MORE)
                                {
                                    delegate.hintResource = delegate.smileMoreHint
                                }
                                else if (smileState == SmileProgressState.SELFIE_SERIOUS_MORE)
                                {
                                    delegate.hintResource = delegate.seriousMoreHint
                                }
                            }
                            // The hint is posted to the UI thread on every frame in this state,
                            // even when it did not change.
                            delegate
                                .runOnUiThread(UpdateHintRunnable(delegate))
                        }
                        SelfieCaptureState.SELFIE_PRE_SEARCHING_SMILE ->
                        {
                            // The raw float, or 0 when missing, is handed to the fragment before
                            // estimateSmile is queried below.
                            delegate.updateSmileValue(smilingProbabilityFloat)

                            // Copy buffer data.
                            val data = ByteArray(frame.capacity())
                            // The array has the buffer's capacity, and get fills it from the
                            // current position, advancing that position. FrameProcessor receives
                            // this array together with the frame size and rotation.
                            frame.get(data)

                            delegate
                                .frameHandler
                                .post(
                                    FrameProcessor(
                                        delegate, data, width, height, rotation))

                            val progress = delegate.estimateSmile()
                            delegate.setProgress(progress)

                            // Compute smile state based on progress smile probability.
                            if (progress > 0.6)
                            {
                                // A high estimate such as 0.7 asks for a serious face, while 0.6
                                // or below, such as 0.4, asks for a smile.
                                delegate.smileState = SmileProgressState.SELFIE_SERIOUS_REQUEST
                            }
                            else
                            {
                                delegate.smileState = SmileProgressState.SELFIE_SMILING_REQUEST
                            }

                            // Check if we are doing a challenge after smile
                            delegate.lastFrameTime.set(System.currentTimeMillis())
                            // Only with an active challenge is the globally pending challenge
                            // considered; lastFrameTime is stamped in every case.
                            if (delegate.challengeActive)
                            {
                                val selfieResponse = delegate.selfieSession.challengeToken
                                val nextChallenge = VDPhotoSelfieCapture.nextChallenge
                                // If a new challenge has been received we apply it
                                if (nextChallenge != null && selfieResponse != null)
                                {

                                    // The thresholds of the current first action are read before
                                    // applyChallenge replaces the token, so every action of the
                                    // new challenge can inherit them.
                                    val firstAction = selfieResponse.challenge
                                        .actions[0]
                                    val validationTimeInMilliseconds = firstAction
                                        .validationActionThreshold
                                    val invalidationTimeInMilliseconds = firstAction
                                        .invalidationActionThreshold

                                    // The pending challenge is cleared right after it is applied,
                                    // so a later pre-search frame does not apply it again.
                                    delegate.applyChallenge(nextChallenge)
                                    // Reset global next challenge field
                                    VDPhotoSelfieCapture.updateChallenge(null)

                                    // Every action of the new challenge takes the thresholds of
                                    // the previous first action.
                                    for (action in delegate.selfieSession.challengeToken
                                        ?.challenge?.actions.orEmpty())
                                    {
                                        action.validationActionThreshold =
                                            validationTimeInMilliseconds
                                        action.invalidationActionThreshold =
                                            invalidationTimeInMilliseconds
                                    }
                                }

                                val challenge = delegate.selfieSession.challengeToken

                                // Without actions, the fragment falls back to smile search. With
                                // actions, it starts at index 0, prepares the challenge and clears
                                // challengeVideoStarted, so ChallengeFaceDetector starts the video
                                // again.
                                if (challenge != null && challenge.challenge.actions.size > 0)
                                {
                                    delegate.actionIndex = 0
                                    delegate.prepareChallenge()
                                    delegate.challengeVideoStarted = false
                                    delegate.changeState(SelfieCaptureState.SELFIE_CHALLENGE_INIT_CHALLENGE)
                                }
                                else
                                {
                                    delegate.changeState(SelfieCaptureState.SELFIE_SEARCHING_SMILE)
                                }
                            }
                            else
                            {
                                // Without an active challenge, the pre-search step always leads to
                                // smile search.
                                delegate.changeState(SelfieCaptureState.SELFIE_SEARCHING_SMILE)
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
                successAction.run()
            })
            .addOnFailureListener(RunnableFailureListener(failureAction))

    }
}
