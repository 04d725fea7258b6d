/*
 * Pairs nullable valueAAP and valueHOST strings with an optional WhenClause. JSON key "when" maps
 * to whenClause.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Exceptions(
    @SerializedName("valueAAP")
    val valueAap: String?,
    @SerializedName("valueHOST")
    val valueHost: String?,
    @SerializedName("when")
    val whenClause: WhenClause?
)
