package app.event.params

import com.google.gson.annotations.SerializedName

/**
 * Represents the params of the delete command.
 */
data class DeleteCommandParams(
    /**
     * The identifier of the event to be deleted.
     */
    @SerializedName("identifier")
    val id : String = ""
) {

    /**
     * Valid only for a non-blank, all-digit id, so "42" passes and "4a" fails.
     */
    val isInvalid: Boolean
        get() = id.isNullOrBlank() || !"\\d*".toRegex().matches(id)
}
