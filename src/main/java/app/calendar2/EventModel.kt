/*
 * Carries one calendar event, with Gson mapping each property to its annotated JSON key, so id
 * maps to "eventIdentifier".
 */
package app.calendar2

import com.google.gson.annotations.SerializedName

/**
 * allDay is an Int, so its JSON value must be a number rather than true or false.
 */
data class EventModel(
    @SerializedName("eventIdentifier")
    val id: Long,
    @SerializedName("calendarId")
    val calendarId: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("organizer")
    val organizer: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("color")
    val color: Int,
    @SerializedName("startDate")
    val startDate: Long,
    @SerializedName("endDate")
    val endDate: Long,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("endTimezone")
    val endTimezone: String,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("allDay")
    val allDay: Int
)
