/*
 * Holds an id, a description and an active flag, and parcels them in that order with the flag
 * written as 1 or 0.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IndicatorLoginsEntity(
	val id: String,
	val description: String,
	val isActive : Boolean
) : Parcelable {

	companion object CREATOR : Parcelable.Creator<IndicatorLoginsEntity> {

		override fun createFromParcel(parcel: Parcel): IndicatorLoginsEntity {
			return IndicatorLoginsEntity(
				id = parcel.readString()!!,
				description = parcel.readString()!!,
				isActive = parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<IndicatorLoginsEntity?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(id)
		out.writeString(description)
		out.writeInt(if (isActive) 1 else 0)
	}

	/**
	 * Exports the description under the key name rather than description, which gives the same
	 * keys as Indicator's id, name and isActive properties.
	 */
	fun toMap(): Map<String, Any> = mapOf(
		"id" to id,
		"name" to description,
		"isActive" to isActive
	)
}
