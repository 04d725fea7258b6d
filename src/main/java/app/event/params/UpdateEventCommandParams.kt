package app.event.params

import com.google.gson.annotations.SerializedName

/**
 * Represents the payload of the command modifying an event.
 */
data class UpdateEventCommandParams(
    /**
     * The identifier of the event which will be modified.
     */
    @SerializedName("identifier")
    val id : String = "",
    /**
     * The new start timestamp.
     */
    @SerializedName("startDate")
    val startDate: Long = 0L,
    /**
     * The new end timestamp.
     */
    @SerializedName("endDate")
    val endDate: Long = 0L
) {

    /**
     * Needs all of these: a non-blank all-digit id, positive dates, and end after start. For
     * example id "7" with start 5 and end 5 is invalid.
     */
    val isInvalid: Boolean
        get() = !(!id.isNullOrBlank() &&
                "\\d*".toRegex().matches(id) &&
                startDate > 0L &&
                endDate > 0L &&
                endDate > startDate)
}
