/*
 * Carries one calendar's id, name, account and owner; Gson maps each property to its annotated
 * key, so id maps to "identifier".
 */
package app.calendar2

import com.google.gson.annotations.SerializedName

data class CalendarsModel(
    @SerializedName("identifier")
    val id: Long,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("accountName")
    val accountName: String,
    @SerializedName("accountType")
    val accountType: String,
    @SerializedName("owner")
    val owner: String,
)
