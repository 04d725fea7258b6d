package app.event.params

import com.google.gson.annotations.SerializedName

/**
 * Represents the params of the get command.
 */
data class GetEventCommandParams(
    /**
     * The identifier of the event.
     */
    @SerializedName("identifier")
    val id: String = "",
    /**
     * The title of the event.
     */
    @SerializedName("title")
    val title: String = "",
    /**
     * The start time of the event.
     */
    @SerializedName("startDate")
    val startDate: Long = 0L,
    /**
     * The end time of the event.
     */
    @SerializedName("endDate")
    val endDate: Long = 0L
) {

    /**
     * Valid when the id is non-blank and all digits, or otherwise when the title is non-blank and
     * the dates are positive with end after start. A valid id alone is enough even if the dates
     * are 0.
     */
    val isInvalid: Boolean
        get() = !((!id.isNullOrBlank() && "\\d*".toRegex().matches(id)) ||
                (!title.isNullOrBlank()
                        && startDate > 0L
                        && endDate > 0L
                        && endDate > startDate
                ))
}
