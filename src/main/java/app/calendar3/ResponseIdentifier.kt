/*
 * Holds the event identifier that Gson maps from the JSON field "eventIdentifier".
 */
package app.calendar3

import com.google.gson.annotations.SerializedName

data class ResponseIdentifier(
    @SerializedName("eventIdentifier") private val id: String,
)
