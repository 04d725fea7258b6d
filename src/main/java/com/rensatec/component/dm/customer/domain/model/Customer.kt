/*
 * Wraps a loosely typed map of customer fields and exposes read-only properties backed by its
 * entries. Parcelling writes the whole map and reads it back as a HashMap, so every value must be
 * a type Parcel can write.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.rensatec.component.dm.customer.domain.model.mx.Avatars

data class Customer(val map: Map<String, Any?>) : Parcelable {
    /**
     * Map delegation throws NoSuchElementException when the key is absent, while a present key
     * with a null value yields null.
     */
    val customerId: String? by map
    val firstName: String? by map
    val lastName: String? by map
    val secondLastName: String? by map
    val avatars: Avatars? by map
    val classifications: List<Classification>? by map

    companion object CustomerCompanion {
        @JvmField
        val CREATOR: Creator<Customer> = object : Creator<Customer> {
            override fun createFromParcel(parcel: Parcel): Customer {
                return Customer(
                    parcel.readHashMap(Customer::class.java.classLoader) as Map<String, Any?>
                )
            }

            override fun newArray(size: Int): Array<Customer?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeMap(map)
    }
}
