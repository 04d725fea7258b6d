/*
 * Gson maps the JSON keys defaultAAP and defaultHOST onto private fields; exceptions defaults to
 * null.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Configuration(
    @SerializedName("defaultAAP")
    private val defaultAap: String?,
    @SerializedName("defaultHOST")
    private val defaultHost: String?,
    val exceptions: List<Exceptions>? = null
)
