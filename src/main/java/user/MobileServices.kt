/*
 * Holds Gson-mapped flags isGms, isHms and isHmsOnly for the device's mobile services. toString
 * labels the object MobileServicesType.
 */
package user

import com.google.gson.annotations.SerializedName

data class MobileServices (
    @SerializedName("isGms")
    val isGms: Boolean,
    @SerializedName("isHms")
    val isHms: Boolean,
    @SerializedName("isHmsOnly")
    val isHmsOnly: Boolean



) {
    override fun toString(): String {
        return "MobileServicesType(isGms=$isGms, isHms=$isHms, isHmsOnly=$isHmsOnly)"
    }
}
