/*
 * Describes the JSON shape of a granting ticket as Gson-mapped classes: a required authentication
 * block, an optional backend user request, and an open map of extra properties. Each nested class
 * also carries its own additional-properties map for keys the fixed fields do not cover.
 */
package app.auth3

import com.google.gson.annotations.SerializedName

/**
 * Because authentication has no default, this class has no no-argument constructor, so when Gson
 * builds it, missing keys are left null whatever the Kotlin defaults or nullability say.
 */
data class GrantingTicketDTO(
    @SerializedName("authentication")
    val authentication: Authentication,
    @SerializedName("backendUserRequest")
    val backendUserRequest: BackendUserRequest?,
    @SerializedName("additionalProperties")
    val additionalProperties: Map<String, Any?>? = HashMap()
) {
    data class Authentication(
        @SerializedName("userID")
        var userID: String? = "",
        @SerializedName("consumerID")
        var consumerID: String? = "",
        @SerializedName("authenticationType")
        var authenticationType: String? = "",
        @SerializedName("authenticationData")
        var authenticationData: List<AuthenticationDatum>? = null,
        @SerializedName("additionalProperties")
        val additionalProperties: Map<String, Any?> = HashMap()
    )

    /**
     * The JSON key here is "userId", while Authentication uses "userID"; the two are mapped
     * separately and must match the payload's exact case.
     */
    data class BackendUserRequest(
        @SerializedName("userId")
        var userId: String? = "",
        @SerializedName("accessCode")
        var accessCode: String = "",
        @SerializedName("dialogId")
        var dialogId: String = "",
        @SerializedName("additionalProperties")
        var additionalProperties: Map<String, Any?> = HashMap()
    )

    /**
     * Each entry pairs an identifier with a list of string values; the list stays null when the
     * key is absent.
     */
    data class AuthenticationDatum(
        @SerializedName("idAuthenticationData")
        var idAuthenticationData: String? = "",
        @SerializedName("authenticationData")
        var authenticationData: List<String>? = null,
        @SerializedName("additionalProperties")
        val additionalProperties: Map<String, Any?> = HashMap()
    )
}
