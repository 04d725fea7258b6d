/*
 * A Gson-mapped login payload. Each field binds to the JSON key of the same name and stays null
 * when that key is absent.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class LoginData (

        @SerializedName("grantingTicketUserId")
        var grantingTicketUserId: String? = null,

        @SerializedName("consumerId")
        var consumerId: String? = null,

        @SerializedName("authenticationType")
        var authenticationType: String? = null

)
