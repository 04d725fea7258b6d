/*
 * Holds the options for a card scan and passes them between components as a Parcelable.
 * writeToParcel writes all fourteen values in declaration order, with Booleans as ints and three
 * strings as strings. CREATOR reads them back in that exact order, so both lists must change
 * together.
 */
package com.rensatec.ocrcard.command.params

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ScanParams(
    val requireExpiry: Boolean,
    val requireCVV: Boolean,
    val requirePostalCode: Boolean,
    val suppressManual: Boolean,
    val restrictPostalCodeToNumericOnly: Boolean,
    val keepApplicationTheme: Boolean,
    val requireCardholderName: Boolean,
    val scanInstructions: String,
    val noCamera: Boolean,
    val scanExpiry: Boolean,
    val languageOrLocale: String,
    val guideColor: String,
    val suppressConfirmation: Boolean,
    val suppressScan: Boolean
) : Parcelable {
    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean is written as 1 for true and 0 for false, and reading treats any nonzero
        // int as true.
        parcel.writeInt(if (requireExpiry) 1 else 0)
        parcel.writeInt(if (requireCVV) 1 else 0)
        parcel.writeInt(if (requirePostalCode) 1 else 0)
        parcel.writeInt(if (suppressManual) 1 else 0)
        parcel.writeInt(if (restrictPostalCodeToNumericOnly) 1 else 0)
        parcel.writeInt(if (keepApplicationTheme) 1 else 0)
        parcel.writeInt(if (requireCardholderName) 1 else 0)
        // Strings sit at fixed positions between the ints, so moving one shifts every later read.
        parcel.writeString(scanInstructions)
        parcel.writeInt(if (noCamera) 1 else 0)
        parcel.writeInt(if (scanExpiry) 1 else 0)
        parcel.writeString(languageOrLocale)
        parcel.writeString(guideColor)
        parcel.writeInt(if (suppressConfirmation) 1 else 0)
        parcel.writeInt(if (suppressScan) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ScanParams> {
        /**
         * Each read mirrors a write in writeToParcel one for one. The !! on each readString throws
         * NullPointerException if that slot comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ScanParams {
            return ScanParams(
                requireExpiry = parcel.readInt() != 0,
                requireCVV = parcel.readInt() != 0,
                requirePostalCode = parcel.readInt() != 0,
                suppressManual = parcel.readInt() != 0,
                restrictPostalCodeToNumericOnly = parcel.readInt() != 0,
                keepApplicationTheme = parcel.readInt() != 0,
                requireCardholderName = parcel.readInt() != 0,
                scanInstructions = parcel.readString()!!,
                noCamera = parcel.readInt() != 0,
                scanExpiry = parcel.readInt() != 0,
                languageOrLocale = parcel.readString()!!,
                guideColor = parcel.readString()!!,
                suppressConfirmation = parcel.readInt() != 0,
                suppressScan = parcel.readInt() != 0
            )
        }

        /**
         * Parcelable.Creator requires this for arrays of ScanParams, and every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<ScanParams?> {
            return arrayOfNulls(size)
        }
    }
}
