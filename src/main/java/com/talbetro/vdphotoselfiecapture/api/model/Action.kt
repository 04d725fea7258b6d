/*
 * Holds one head-movement challenge and evaluates it one camera frame at a time. checkFaceAction
 * takes each detected Face, maps its Euler angles to a FacePosition, turns the angle into a
 * progress percentage shown on a direction arrow, and moves validation and invalidation counters
 * that drive a two-phase state machine: reach the target pose, then return to the center. The
 * phase, counters and timestamps persist across calls on the same instance until resetParameters
 * clears them. helpAnimation and getHelpText choose resources from the direction and the current
 * phase. Only name, type and parameters travel through a Parcel.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import app.camera3.BaseCameraFragment
import com.talbetro.vdphotoselfiecapture.R
import com.google.gson.annotations.SerializedName
import com.zenratro.config.PropertyNameNotFoundException
import config.properties.AbstractConfiguration
import com.google.mlkit.vision.face.Face
import face.FacePosition
import java.util.Date
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import logging.Logger2
import app.logging3.LogDispatcher

/**
 * Action class is used for configuring the selfie challenge. Through this object you are able to
 * configure the direction the user face needs to go, the threshold of detected frames required
 * for successful face detection, etc.
 *
 * The class implements the Parcelable interface, so you can send the name, type and parameters
 * of the action to other Activity in your app.
 *
 * @property name the name of the action
 * @property type the type of the action.
 * Currently only "move-head-and-back" type is supported.
 * @property parameters custom parameters for defining the move-head-and-back challenge.
 */
@Keep
class Action(var name: String, @SerializedName("class") var type: String, var parameters: Parameters) : Parcelable {

    /**
     * @property validationActionThreshold how many times user must send response to define
     * successfully executed challenge (E.g. move head to 'up')
     */
    var validationActionThreshold = 3

    /**
     * @property invalidationActionThreshold how many times user must send response to define
     * wrong executed challenge (E.g. move head to 'left' instead of 'up')
     */
    var invalidationActionThreshold = 10

    var challengeStartDetectionTime: Long = 0

    /**
     * Set from the wall-clock time of the first checkFaceAction call while it is 0. The timeout is
     * measured from it, so resetParameters must clear it before the action is run again.
     */
    var webVTTStartTime: Long = 0

    /**
     * Stamped with the frame time only when checkFaceAction returns ACCOMPLISHED; otherwise it
     * stays 0.
     */
    var webVTTEndTime: Long = 0

    /**
     * @property timeoutSeconds how withing timeout user must execute the challenge
     */
    var timeoutSeconds: Int = 0

    /**
     * Starts at REACHING_POSITION and switches to one RETURNING_* value once the target has been
     * validated. It selects the target pose, the progress range, arrow visibility and the help
     * resources.
     */
    private var actionStatus: ActionStatus = ActionStatus.REACHING_POSITION

    /**
     * Rises on each qualifying frame and falls by one, never below 0, on any other frame, so it
     * counts net good frames rather than consecutive ones. For example, the frames good, good,
     * bad, good leave it at 2.
     */
    private var actionValidationIndex: Int = 0

    /**
     * Rises on each wrong-pose frame and otherwise decays toward 0 in the same way as the
     * validation counter.
     */
    private var actionInvalidationIndex: Int = 0

    /**
     * Object TYPE contains possible challenge types. For now only the "move-head-and-back"
     * challenge type is supported.
     */
    @Keep
    object TYPE {
        /**
         * Challenge where user must move head in certain direction (up, down, left or right) and then
         * move his head to center if face was successfully detected in the given direction.
         */
        const val MOVE_HEAD_AND_BACK = "move-head-and-back"
    }

    /**
     * Enum ActionStatus defines the current phase of the challenge: reaching the target position
     * or returning from it to the center
     */
    @Keep
    enum class ActionStatus {
        REACHING_POSITION,
        /**
         * Each return phase names the side the head is coming back from. That side is the pose
         * isErrorMovement tolerates, and the phase picks the progress range checkFaceAction uses.
         */
        RETURNING_TO_CENTER_HORIZONTAL_LEFT,
        RETURNING_TO_CENTER_HORIZONTAL_RIGHT,
        RETURNING_TO_CENTER_VERTICAL_TOP,
        RETURNING_TO_CENTER_VERTICAL_BOTTOM,
    }

    /**
     * Enum AccomplishStatus is used to define action challenge status after it's been executed
     */
    @Keep
    enum class AccomplishStatus {
        TIMEOUT,
        RETURNING_TO_CENTER,
        WRONG_MOVEMENT,
        NOT_ACCOMPLISHED,
        ACCOMPLISHED,
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only name, type and parameters, in the order ActionCreator reads them. Thresholds,
     * timeoutSeconds, phase and counters are not written, so an unparcelled copy starts with the
     * default values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(type)
        parameters.writeToParcel(out, flags)
    }

    /**
     * Returns null for any direction other than the four literals, so no arrow is shown or
     * updated.
     */
    private fun getCurrentProgressArrow(
        leftArrow: ImageView?,
        rightArrow: ImageView?,
        upperArrow: ImageView?,
        bottomArrow: ImageView?,
    ): ImageView? {
        return when (parameters.direction) {
            "bottom" -> bottomArrow
            "top" -> upperArrow
            "left" -> leftArrow
            "right" -> rightArrow
            else -> null
        }
    }

    /**
     * A pose counts as wrong only when it is neither DEAD_ZONE, nor the phase's tolerated pose,
     * nor the target. The tolerated pose is CENTER_CENTER while reaching, or the side being left
     * while returning, when the target is CENTER_CENTER.
     */
    private fun isErrorMovement(
        currentOrientation: FacePosition,
        targetOrientation: FacePosition,
        actionStatus: ActionStatus,
    ): Boolean =
        when (actionStatus) {
            // Example: with target CENTER_LEFT, a TOP_CENTER pose is an error, while CENTER_CENTER
            // and DEAD_ZONE are not.
            ActionStatus.REACHING_POSITION ->
                currentOrientation !== FacePosition.DEAD_ZONE &&
                    currentOrientation !== FacePosition.CENTER_CENTER &&
                    currentOrientation !== targetOrientation

            ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_LEFT ->
                currentOrientation !== FacePosition.DEAD_ZONE &&
                    currentOrientation !== FacePosition.CENTER_LEFT &&
                    currentOrientation !== targetOrientation

            ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_RIGHT ->
                currentOrientation !== FacePosition.DEAD_ZONE &&
                    currentOrientation !== FacePosition.CENTER_RIGHT &&
                    currentOrientation !== targetOrientation

            ActionStatus.RETURNING_TO_CENTER_VERTICAL_TOP ->
                currentOrientation !== FacePosition.DEAD_ZONE &&
                    currentOrientation !== FacePosition.TOP_CENTER &&
                    currentOrientation !== targetOrientation

            ActionStatus.RETURNING_TO_CENTER_VERTICAL_BOTTOM ->
                currentOrientation !== FacePosition.DEAD_ZONE &&
                    currentOrientation !== FacePosition.BOTTOM_CENTER &&
                    currentOrientation !== targetOrientation
        }

    /**
     * Buckets the percentage into six icons. For example, 65 selects arrow_3, and any value of 95
     * or more, including values above 100, selects arrow_5.
     */
    private fun updateProgressArrowsIcon(movementAchievement: Int, arrow: ImageView) {
        when {
            movementAchievement >= 95 -> arrow.setImageResource(R.drawable.vd_photo_arrow_5)
            movementAchievement >= 70 -> arrow.setImageResource(R.drawable.vd_photo_arrow_4)
            movementAchievement >= 60 -> arrow.setImageResource(R.drawable.vd_photo_arrow_3)
            movementAchievement >= 40 -> arrow.setImageResource(R.drawable.vd_photo_arrow_2)
            movementAchievement >= 20 -> arrow.setImageResource(R.drawable.vd_photo_arrow_1)
            else -> arrow.setImageResource(R.drawable.vd_photo_arrow_0)
        }
    }

    /**
     * Posts the icon change to the UI thread and does nothing when no arrow matches the direction.
     */
    private fun updateProgressBarProgress(
        fragment: BaseCameraFragment<*, *>,
        arrow: ImageView?,
        movementAchievement: Int,
    ) = arrow?.let {
         fragment.runOnUiThread {
             updateProgressArrowsIcon(movementAchievement, it)
         }
    }

    /**
     * Call once per detected face frame. The steps run in this order: arrow visibility, timeout
     * check, target pose, pose classification, progress, counter updates, a possible phase switch,
     * and then the final verdict. Because of this order, a timed-out frame leaves the counters
     * untouched.
     */
    fun checkFaceAction(
        fragment: BaseCameraFragment<*, *>,
        result: Face,
        leftArrow: ImageView?,
        rightArrow: ImageView?,
        upperArrow: ImageView?,
        bottomArrow: ImageView?,
    ): AccomplishStatus {
        // Wall-clock milliseconds, compared against webVTTStartTime for the timeout.
        val timestamp = Date().time
        val updateArrows = getCurrentProgressArrow(
            leftArrow, rightArrow, upperArrow, bottomArrow
        )

        // Only the arrow matching the direction is visible, and only while reaching. All arrows
        // are hidden during a return phase. When the direction is unknown, updateArrows is null
        // and each non-null arrow is hidden.
        fragment.runOnUiThread {
            leftArrow?.visibility =
                if (updateArrows?.id == leftArrow?.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
            rightArrow?.visibility =
                if (updateArrows?.id == rightArrow?.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
            upperArrow?.visibility =
                if (updateArrows?.id == upperArrow?.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
            bottomArrow?.visibility =
                if (updateArrows?.id == bottomArrow?.id && actionStatus == ActionStatus.REACHING_POSITION) View.VISIBLE else View.GONE
        }

        // start recording action helper time
        if (webVTTStartTime == 0L) webVTTStartTime = timestamp

        // if action was not accomplished at given time range, we must notify the user
        if (webVTTStartTime + (timeoutSeconds * 1000) < timestamp) {
            // Example: with timeoutSeconds 10 and a start at 1,000,000 ms, every frame after
            // 1,010,000 ms returns here. With timeoutSeconds 0, any frame in a later millisecond
            // than the first one times out.
            return AccomplishStatus.TIMEOUT
        }

        // Every return phase targets CENTER_CENTER. Otherwise the direction picks the target pose.
        // An unknown type or direction gives ERROR_UNKNOWN, which no classified pose ever equals.
        val targetOrientation = when {
            actionStatus == ActionStatus.RETURNING_TO_CENTER_VERTICAL_TOP ||
                actionStatus == ActionStatus.RETURNING_TO_CENTER_VERTICAL_BOTTOM ||
                actionStatus == ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_LEFT ||
                actionStatus == ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_RIGHT -> FacePosition.CENTER_CENTER

            type.equals(TYPE.MOVE_HEAD_AND_BACK, ignoreCase = true) -> {
                when (parameters.direction) {
                    "top" -> FacePosition.TOP_CENTER
                    "right" -> FacePosition.CENTER_RIGHT
                    "bottom" -> FacePosition.BOTTOM_CENTER
                    "left" -> FacePosition.CENTER_LEFT
                    else -> FacePosition.ERROR_UNKNOWN
                }
            }

            else -> FacePosition.ERROR_UNKNOWN
        }
        // Stays CENTER_CENTER when |yaw| is at most 15.000001 and |head| is at most 7.8.
        var currentPosition = FacePosition.CENTER_CENTER
        // This local snapshot shadows the property, so progress is computed for the phase that was
        // active at the start of the call, even if the phase switches later in it.
        val actionStatus = actionStatus
        val head = result.headEulerAngleX
        val yaw = result.headEulerAngleY

        // in this part of the code, we are trying to determine where user head is (in which of
        // the four quadrants user head is currently in, e.g. TOP_CENTER)

        // define the user position based on rotation angles of the user head
        when {
            // Yaw is tested before pitch, so yaw 30 with head 20 counts as CENTER_LEFT. The bands
            // 15.000001–25 for yaw and 7.8–13 for pitch, on either sign, are DEAD_ZONE. These
            // bounds are strict: yaw exactly 25 is DEAD_ZONE, not CENTER_LEFT.
            yaw > 25f -> currentPosition =
                FacePosition.CENTER_LEFT

            yaw > 15.000001f -> currentPosition =
                FacePosition.DEAD_ZONE

            yaw < -25f -> currentPosition =
                FacePosition.CENTER_RIGHT

            yaw < -15.000001f -> currentPosition =
                FacePosition.DEAD_ZONE
            head > 13f -> currentPosition =
                FacePosition.TOP_CENTER

            head > 7.8f -> currentPosition =
                FacePosition.DEAD_ZONE

            head < -13f -> currentPosition =
                FacePosition.BOTTOM_CENTER

            head < -7.8f -> currentPosition =
                FacePosition.DEAD_ZONE
        }

        // try to calculate the current movement achievement
        val movementAchievement: Float
        var initialAchievement = 0f
        var finalAchievement = 0f

        // define the range which info in percentage defines how close user face is to correctly
        // executing the challenge
        when {
            // While reaching, progress runs from 0 to the target's outer threshold. Clamping to
            // the target side makes a movement the wrong way count as 0. For example, yaw 12.5
            // toward CENTER_LEFT gives 12.5/25, which is 50%.
            actionStatus == ActionStatus.REACHING_POSITION -> {
                when {
                    targetOrientation === FacePosition.CENTER_LEFT -> {
                        initialAchievement = 0f
                        finalAchievement = 25f
                        movementAchievement = max(yaw, 0f)
                    }

                    // Both ends are negative here, so the ratio stays positive. For example, yaw
                    // -20 gives -20/-25, which is 80%.
                    targetOrientation === FacePosition.CENTER_RIGHT -> {
                        initialAchievement = 0f
                        finalAchievement = -25f
                        movementAchievement = min(yaw, 0f)
                    }

                    targetOrientation === FacePosition.TOP_CENTER -> {
                        initialAchievement = 0f
                        finalAchievement = 13f
                        movementAchievement = max(head, 0f)
                    }

                    targetOrientation === FacePosition.BOTTOM_CENTER -> {
                        initialAchievement = 0f
                        finalAchievement = -13f
                        movementAchievement = min(head, 0f)
                    }

                    else -> {
                        // An unknown target leaves both ends at 0. The resulting 0/0 is NaN, which
                        // toInt turns into 0, so validation never advances.
                        movementAchievement = 0f
                    }
                }
            }

            // A return phase measures progress from the outer threshold toward the inner dead-zone
            // edge, and clamping at 13 makes over-rotation count 0. For example, head 10.4 gives
            // (10.4-13)/(7.8-13), which is 50%, and head 5 gives about 153%.
            actionStatus == ActionStatus.RETURNING_TO_CENTER_VERTICAL_TOP -> {
                initialAchievement = 13f
                finalAchievement = 7.8f
                movementAchievement = min(head, 13f)
            }

            actionStatus == ActionStatus.RETURNING_TO_CENTER_VERTICAL_BOTTOM -> {
                initialAchievement = -13f
                finalAchievement = -7.8f
                movementAchievement = max(head, -13f)
            }

            // For example, yaw 10 gives (10-25)/(15.000001-25), which is about 150%, well past the
            // 100% needed.
            actionStatus === ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_LEFT -> {
                initialAchievement = 25f
                finalAchievement = 15.000001f
                movementAchievement = min(yaw, 25f)
            }

            actionStatus === ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_RIGHT -> {
                initialAchievement = -25f
                finalAchievement = -15.000001f
                movementAchievement = max(yaw, -25f)
            }

            else -> {
                movementAchievement = 0f
            }
        }

        // calculate movement achievement percentage
        var currentMovementAchievement = abs(
            ((movementAchievement - initialAchievement) /
                (finalAchievement - initialAchievement)) * 100
        ).toInt()
        // The percentage is not capped at 100. It is truncated, so 99.9 becomes 99.
        updateProgressBarProgress(
            fragment = fragment,
            arrow = updateArrows,
            movementAchievement = currentMovementAchievement
        )

        // increase action validation index
        if ((targetOrientation === currentPosition || currentPosition == FacePosition.DEAD_ZONE) &&
            currentMovementAchievement >= 100
        ) {
            // A frame counts only when the pose is the target or DEAD_ZONE and progress is at
            // least 100. When returning from the left, yaw 15 with a level head gives
            // CENTER_CENTER and about 100%, so the frame counts.
            actionValidationIndex++
        } else if (actionValidationIndex > 0) {
            actionValidationIndex--
        }

        if (isErrorMovement(
                currentPosition, targetOrientation, this.actionStatus
            )
        ) {
            // Isolated misdetections decay away before they can reach invalidationActionThreshold.
            actionInvalidationIndex++
        } else if (actionInvalidationIndex > 0) {
            actionInvalidationIndex--
        }

        // Target position reached, the user must now return to the center
        if (actionValidationIndex >= validationActionThreshold &&
            this.actionStatus == ActionStatus.REACHING_POSITION &&
            type.equals(TYPE.MOVE_HEAD_AND_BACK, ignoreCase = true)
        ) {
            // The phase switches only from REACHING_POSITION, for move-head-and-back, once
            // validation reaches the threshold (>=). Both counters restart for the return phase,
            // and the return phase follows the current pose. DEAD_ZONE, CENTER_CENTER and
            // BOTTOM_CENTER all lead to VERTICAL_BOTTOM.
            actionValidationIndex = 0
            actionInvalidationIndex = 0
            this.actionStatus = when (currentPosition) {
                FacePosition.CENTER_LEFT -> ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_LEFT
                FacePosition.CENTER_RIGHT -> ActionStatus.RETURNING_TO_CENTER_HORIZONTAL_RIGHT
                FacePosition.TOP_CENTER -> ActionStatus.RETURNING_TO_CENTER_VERTICAL_TOP
                else -> ActionStatus.RETURNING_TO_CENTER_VERTICAL_BOTTOM
            }
            // The icon resets to arrow_0 for the return leg.
            updateProgressBarProgress(
                fragment = fragment,
                arrow = updateArrows,
                movementAchievement = 0
            )
            // The arrow is flipped to point back, for example from rotation 90 to 270. It is
            // hidden on the next frame in any case.
            updateArrows?.let { it.rotation = (it.rotation + 180) % 360 }
            return AccomplishStatus.RETURNING_TO_CENTER
        }
        // Runs on every frame without a phase switch. The orientation is logged as an empty string
        // for DEAD_ZONE and CENTER_CENTER.
        LogDispatcher.logWarn(
            "ACME",
            "orientation: %s Validation: %d/%d Invalidation: %d/%d",
            when (currentPosition) {
                FacePosition.CENTER_LEFT -> "left"
                FacePosition.CENTER_RIGHT -> "right"
                FacePosition.TOP_CENTER -> "top"
                FacePosition.BOTTOM_CENTER -> "bottom"
                else -> ""
            },
            actionValidationIndex,
            validationActionThreshold,
            actionInvalidationIndex,
            invalidationActionThreshold
        )

        // The strict > means accomplishing needs one net good frame more than the switch. With a
        // threshold of 3, the switch happens at 3 and ACCOMPLISHED at 4. For move-head-and-back
        // the switch resets the counter at the threshold, so ACCOMPLISHED comes only in a return
        // phase. Validation is checked before invalidation.
        return when {
            actionValidationIndex > validationActionThreshold -> {
                webVTTEndTime = timestamp
                AccomplishStatus.ACCOMPLISHED
            }

            actionInvalidationIndex > invalidationActionThreshold -> {
                AccomplishStatus.WRONG_MOVEMENT
            }

            else -> {
                AccomplishStatus.NOT_ACCOMPLISHED
            }
        }
    }

    /**
     * Gives the raw animation for the direction: center-to-side while reaching, side-to-center
     * afterwards. It is 0 when the type or direction is not recognised.
     */
    val helpAnimation: Int
        get() {
            when {
                type.equals(TYPE.MOVE_HEAD_AND_BACK, ignoreCase = true) -> {
                    when (parameters.direction) {
                        "top" -> return if (actionStatus == ActionStatus.REACHING_POSITION) {
                            R.raw.vd_photo_centertotop
                        } else {
                            R.raw.vd_photo_toptocenter
                        }

                        "right" -> return if (actionStatus == ActionStatus.REACHING_POSITION) {
                            R.raw.vd_photo_centertoright
                        } else {
                            R.raw.vd_photo_righttocenter
                        }

                        "bottom" -> return if (actionStatus == ActionStatus.REACHING_POSITION) {
                            R.raw.vd_photo_centertobottom
                        } else {
                            R.raw.vd_photo_bottomtocenter
                        }

                        "left" -> return if (actionStatus == ActionStatus.REACHING_POSITION) {
                            R.raw.vd_photo_centertoleft
                        } else {
                            R.raw.vd_photo_lefttocenter
                        }
                    }
                }
            }
            return 0
        }

    /**
     * Returns an empty string when the context is null, the type or direction is not recognised,
     * or the configuration lacks the key. A lookup failure is logged, not thrown. Every return
     * phase shares the challengecentertext key.
     */
    fun getHelpText(
        context: Context?,
        configuration: AbstractConfiguration,
    ): String? {
        if (context == null) return ""
        try {
            when {
                type.equals(TYPE.MOVE_HEAD_AND_BACK, ignoreCase = true) -> {
                    when (parameters.direction) {
                        "top" -> return if (actionStatus === ActionStatus.REACHING_POSITION) configuration.getString(
                            "challengetoptext"
                        ) else configuration.getString(
                            "challengecentertext"
                        )

                        "right" -> return if (actionStatus === ActionStatus.REACHING_POSITION) configuration.getString(
                            "challengerighttext"
                        ) else configuration.getString(
                            "challengecentertext"
                        )

                        "bottom" -> return if (actionStatus === ActionStatus.REACHING_POSITION) configuration.getString(
                            "challengebottomtext"
                        ) else configuration.getString(
                            "challengecentertext"
                        )

                        "left" -> return if (actionStatus === ActionStatus.REACHING_POSITION) configuration.getString(
                            "challengelefttext"
                        ) else configuration.getString(
                            "challengecentertext"
                        )
                    }
                }
            }
        } catch (e: PropertyNameNotFoundException) {
            Logger2.d(TAG, e)
        }
        return ""
    }

    /**
     * The type must match exactly, case included, whereas checkFaceAction compares it ignoring
     * case. For example, "Move-Head-And-Back" fails here.
     */
    fun isValid(): Boolean {
        val types = arrayOf(TYPE.MOVE_HEAD_AND_BACK)
        if (!types.toList().contains(type)) {
            return false
        }
        return parameters.isValid()
    }

    /**
     * Restores the initial phase and clears the counters and timestamps, so the timeout restarts
     * on the next frame. Thresholds and timeoutSeconds are kept.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun resetParameters() {
        actionStatus = ActionStatus.REACHING_POSITION
        actionValidationIndex = 0
        actionInvalidationIndex = 0
        challengeStartDetectionTime = 0
        webVTTStartTime = 0
        webVTTEndTime = 0
    }

    /**
     * Band bounds are inclusive, so 25 fps gives 6 and 9. Up to 30 fps the validation frames cover
     * about 0.2 s at each band's top rate, for example 2 frames at 10 fps. In every band,
     * invalidation is 1.5 times validation.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setValidationActionThresholdFromCameraFPS(cameraFPS: Int) {
        when {
            cameraFPS <= 10 -> {
                validationActionThreshold = 2
                invalidationActionThreshold = 3
            }

            cameraFPS <= 20 -> {
                validationActionThreshold = 4
                invalidationActionThreshold = 6
            }

            cameraFPS <= 30 -> {
                validationActionThreshold = 6
                invalidationActionThreshold = 9
            }

            else -> {
                validationActionThreshold = 8
                invalidationActionThreshold = 12
            }
        }
    }

    companion object {
        private const val TAG = "Action"

        @JvmField
        val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }

    class ActionCreator : Parcelable.Creator<Action> {
        /**
         * Reads fields in writeToParcel's order. The !! throws a NullPointerException if a string
         * is null.
         */
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(
                parcel.readString()!!,
                parcel.readString()!!,
                Parameters.CREATOR.createFromParcel(parcel)!!
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
