package app.event.params

import com.google.gson.annotations.SerializedName

/**
 * Represents the payload of the command adding an event.
 */
data class AddEventCommandParams(
    /**
     * The title of the event.
     */
    @SerializedName("title")
    val title: String,
    /**
     * The description of the event.
     */
    @SerializedName("notes")
    val description: String?,
    /**
     * The start time of the event.
     */
    @SerializedName("startDate")
    val startDate: Long,
    /**
     * The end time of the event.
     */
    @SerializedName("endDate")
    val endDate: Long,
    /**
     * The timezone of the event.
     */
    @SerializedName("timezone")
    val timezone: String?,
    /**
     * The location of the event.
     */
    @SerializedName("location")
    val location: String?
) {

    /**
     * Valid only with a non-blank title, both dates positive and end strictly after start; for
     * example start 100 and end 100 is invalid. Description, timezone and location are not
     * checked.
     */
    val isInvalid: Boolean
        get() = !(!title.isNullOrBlank() &&
                startDate > 0L &&
                endDate > 0L &&
                endDate > startDate)
}
