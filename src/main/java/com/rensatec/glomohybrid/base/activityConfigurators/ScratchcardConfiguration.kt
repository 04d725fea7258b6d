/*
 * Holds the texts, status flag and optional currency and amount for a scratchcard screen,
 * decodable with kotlinx.serialization and passed between Android components as a Parcelable.
 * Parcel reads are positional, so writeToParcel and CREATOR.createFromParcel must keep the same
 * field order and encoding. formattedCurrency turns the amount into display text through a lazily
 * built formatter from DecimalFormatFactory.
 */
package com.rensatec.glomohybrid.base.activityConfigurators

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.text.DecimalFormat
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ScratchcardConfiguration(
    val titleModal: String = "",
    val titleScreen: String = "",
    val status: Boolean = false,
    val title: String = "",
    val subtitle: String = "",
    val currency: String? = null,
    val amount: Double? = null,
    val textButton: String = "",
    val titleButton: String = ""
) : Parcelable {
    /**
     * Created only when formattedCurrency is first read with a non-null amount.
     */
    private val formatter: DecimalFormat by lazy { DecimalFormatFactory.instance.invoke() }

    /**
     * Yields an empty string when amount is null or formatting throws; for example, 1234567.6
     * gives "1.234.568".
     */
    val formattedCurrency: String
        get() = amount?.let {
            try { formatter.format(it).toString() } catch (ignored: Exception) { "" }
        } ?: ""

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ScratchcardConfiguration> {
            override fun createFromParcel(parcel: Parcel): ScratchcardConfiguration {
                // The !! calls rely on the non-null text properties having been written as
                // non-null strings by writeToParcel.
                return ScratchcardConfiguration(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ScratchcardConfiguration?> {
                return arrayOfNulls(size)
            }
        }
        const val SCRATCHCARD_CONFIG_KEY = "SCRATCHCARD_CONFIG_KEY"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(titleModal)
        out.writeString(titleScreen)
        out.writeInt(if (status) 1 else 0)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(currency)
        // A 1 or 0 flag goes before the double so that the reader can restore a null amount.
        amount?.let { amountValue ->
            out.writeInt(1)
            out.writeDouble(amountValue)
        } ?: out.writeInt(0)
        out.writeString(textButton)
        out.writeString(titleButton)
    }
}
