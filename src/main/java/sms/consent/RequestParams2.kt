/*
 * Gson-mapped request holding a phone number and a list of patterns, with value equality over both
 * fields.
 */
package sms.consent

import com.google.gson.annotations.SerializedName

internal class RequestParams {

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("patterns")
    var patterns: List<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestParams) return false
        if (phone != other.phone) return false
        if (patterns != other.patterns) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, so both null gives 0; equal objects hash alike because equals
        // compares the same two fields.
        var result = phone?.hashCode() ?: 0
        result = 31 * result + (patterns?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RequestParams(phone=$phone, patterns=$patterns)"
    }
}
