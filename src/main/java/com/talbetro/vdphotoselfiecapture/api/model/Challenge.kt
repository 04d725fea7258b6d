/*
 * Holds a liveness challenge made of a type string and an ordered array of actions. Gson fills it
 * from JSON, where the type is read from the "class" key, and it moves between Android components
 * as a Parcelable. It is valid only for the sequential type with every action valid. Callers stamp
 * one shared start time onto all actions and give each action a timeout, with the first action
 * getting its own value.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.Date

@Keep
class Challenge (
        @SerializedName("class")
        var type: String,
        var actions: Array<Action>
    ): Parcelable {

    /**
     * An empty actions array passes, because all() returns true on an empty array.
     */
    fun isValid() =
        listOf(TYPES.SEQUENTIAL).contains(type) && actions.all { it.isValid() }

    fun resetStartDetectionTime() {
        // One timestamp is shared by every action, so Token.buildWebVttMetadata measures all cue
        // offsets from the same origin.
        val timestamp = Date().time
        for (action in actions) {
            action.challengeStartDetectionTime = timestamp
        }
    }

    /**
     * Only the first action gets the first value; for example, (10, 5) over three actions gives
     * timeouts 10, 5, 5.
     */
    fun setTimeoutSeconds(firstMovementTimeoutSeconds: Int, timeoutSeconds: Int) {
        var first = true
        for (action in actions) {
            action.timeoutSeconds = if (first) {
                firstMovementTimeoutSeconds
            } else {
                timeoutSeconds
            }
            first = false;
        }
    }

    object TYPES {
        const val SEQUENTIAL = "sequential"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The count is written before the actions so createFromParcel knows how many Action
        // records to read; the read order must match this write order.
        parcel.writeInt(actions.size)
        actions.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Challenge> {
        override fun createFromParcel(parcel: Parcel): Challenge? {
            return Challenge(
                parcel.readString()!!,
                Array(parcel.readInt()) { Action.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)
    }
}
