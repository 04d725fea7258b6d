/*
 * Gson model of one environment: an id plus a string-to-string web map.
 */
package config

import com.google.gson.annotations.SerializedName

internal class Environment {
    @SerializedName("id")
    val id: String = ""

    @SerializedName("web")
    val web: Map<String, String> = emptyMap()
}
