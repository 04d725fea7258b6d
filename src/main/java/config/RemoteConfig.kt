/*
 * Gson model holding a use string and a list of Environment entries, both empty by default.
 */
package config

import com.google.gson.annotations.SerializedName

internal class RemoteConfig {
    @SerializedName("use")
    val use: String = ""

    @SerializedName("environments")
    val environments: List<Environment> = emptyList()
}
