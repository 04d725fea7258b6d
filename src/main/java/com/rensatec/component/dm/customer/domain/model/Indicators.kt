/*
 * Wraps the list of indicators that Gson reads from the JSON key data, which defaults to empty. It
 * parcels the list as a count followed by each Indicator's own fields, and reads them back in that
 * order. isBusinessUser scans the list for one specific indicator id.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import state.CustomerLogin

@Keep
data class Indicators(
    @SerializedName("data")
    val indicators : List<Indicator> = emptyList()
) : Parcelable, CustomerLogin {

    companion object CREATOR : Creator<Indicators> {

        override fun createFromParcel(parcel: Parcel): Indicators {
            val size = parcel.readInt()
            return Indicators(ArrayList<Indicator>(size).also {
                repeat(size) { _ -> it.add(Indicator.CREATOR.createFromParcel(parcel)) }
            })
        }

        override fun newArray(size: Int): Array<Indicators?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(indicators.size)
        indicators.forEach { it.writeToParcel(out, flags) }
    }

    /**
     * Only the first entry with that id counts, and no match or an inactive match gives false.
     */
    fun isBusinessUser() : Boolean =
        indicators.firstOrNull { it.id == "HAS_GLOBAL_BUSINESSES_PLATFORM_USER" }?.isActive == true

}
