/*
 * Runs ML Kit face detection on a camera frame and drives the selfie challenge from the largest
 * detected face. The delegate must already be set to a SelfieCaptureFragment, and its state
 * selects the work. While waiting for capture, the challenge video is started once. During a
 * challenge action, the current action checks the face, and its status either advances, repeats or
 * pauses the challenge. successAction runs after every successful detection, and failureAction
 * runs when detection fails.
 */
package face.selfie

import android.content.Intent
import app.selfie2.SelfieCaptureFragment
import app.selfie2.SelfieCaptureFragment.SelfieCaptureState
import app.selfie2.ShowDialogRunnable
import com.talbetro.vdphotoselfiecapture.api.model.Action
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import java.nio.ByteBuffer

internal class ChallengeFaceDetector : FaceDetectorHolder()
{
    fun detectChallengeAction(
        frame : ByteBuffer,
        width : Int,
        height : Int,
        rotation : Int,
        successAction : Runnable,
        failureAction : Runnable)
    {
        val visionImage = InputImage.a(frame, width, height, rotation)
        faceDetector.process(visionImage)
            .addOnSuccessListener(SuccessCallbackListener { result ->
                @Suppress("UNCHECKED_CAST")
                val faces = result as List<Face>
                if (faces.isNotEmpty())
                {
                    val sortedFaces = faces.sortedWith(BoundingBoxAreaComparator.AREA_COMPARATOR)

                    var delegate = delegate as SelfieCaptureFragment

                    // The comparator sorts by ascending bounding-box area, so last() is the
                    // biggest face; for boxes of 100x100 and 200x150, the 30000 face is chosen.
                    val face = sortedFaces.last()

                    when (delegate.state)
                    {
                        SelfieCaptureState.WAITING_FOR_CAPTURE ->
                        {
                            // The flag starts the video only once; later frames in this state skip
                            // it until SmileFaceDetector clears the flag when it prepares a new
                            // challenge.
                            if (!delegate.challengeVideoStarted)
                            {
                                delegate.challengeVideoStarted = true
                                delegate.startChallengeVideoCapture()

                            }
                        }
                        SelfieCaptureState.SELFIE_CHALLENGE_ACTION ->
                        {
                            // actionIndex picks the current action and grows by one on each
                            // accomplished action, so it must stay inside the action list.
                            val action = (delegate as SelfieCaptureFragment)
                                .selfieSession.challengeToken.challenge.actions[delegate.actionIndex]

                            // The four overlays are passed only in guided mode; otherwise the
                            // action receives nulls for all of them.
                            val status = action.checkFaceAction(delegate,
                                face,
                                if (delegate.guided) delegate.guideOverlay else null,
                                if (delegate.guided) delegate.faceOverlay else null,
                                if (delegate.guided) delegate.smileOverlay else null,
                                if (delegate.guided) delegate.pointsOverlay else null)

                            when (status)
                            {
                                Action.AccomplishStatus.ACCOMPLISHED -> {
                                    // The index is moved before the state change, so the next
                                    // SELFIE_CHALLENGE_ACTION frame checks the following action.
                                    delegate.actionIndex++
                                    delegate.changeState(SelfieCaptureState.SELFIE_CHALLENGE_PRE_ACTION)
                                }
                                Action.AccomplishStatus.WRONG_MOVEMENT, Action.AccomplishStatus.TIMEOUT -> {
                                    // A wrong movement or a timeout stops the checking and shows
                                    // the dialog on the UI thread. It zeroes challengeTimestamp
                                    // and broadcasts that the challenge is being repeated.
                                    delegate.changeState(SelfieCaptureState.SELFIE_WAITING_FOR_CONFIRMATION)
                                    delegate.runOnUiThread(ShowDialogRunnable(delegate, true))

                                    delegate.challengeTimestamp = 0
                                    delegate.sendLocalBroadcast(
                                        Intent("com.talbetro.selfieCapture.selfieFragment.challengeRepeated"), null)
                                }
                                Action.AccomplishStatus.RETURNING_TO_CENTER -> {
                                    // Returning to center restarts the return timer, resets the
                                    // other timers and shows the current hint again.
                                    delegate.returnTimer.start()
                                    delegate.resetTimers()
                                    delegate.showHint(delegate.hintResource)
                                }
                                else -> {
                                    // Do nothing
                                }
                            }
                        }

                        else ->
                        {
                            // Do nothing
                        }
                    }
                }
                // This runs even when no face was found or the state needed no work.
                successAction.run()
            })
            .addOnFailureListener(FailureObjectListener(failureAction))

    }
}
