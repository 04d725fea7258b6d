/*
 * Pairs an Android Address with a Location whose latitude and longitude are copied from that
 * address, so both can travel together through a Parcel. The one-argument constructor supplies a
 * new Location whose provider is this class's canonical name. writeToParcel writes the address and
 * then the location, and the creator reads them back in that same order. Equality and hashing
 * combine both fields.
 */
package com.rensatec.ethermobilesdk.geolocation.geocoding.model

import android.location.Address
import android.location.Location
import android.os.Parcel
import android.os.Parcelable

class LocationAddress(val address: Address, val location: Location) : Parcelable {

    constructor(address: Address): this(address, Location(LocationAddress::class.java.canonicalName))

    /**
     * Runs for both constructors and again when the object is rebuilt from a Parcel. A Location
     * passed in has its coordinates overwritten with the address's values.
     */
    init {
        location.latitude = address.latitude
        location.longitude = address.longitude
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationAddress) return false

        if (address != other.address) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationAddress(address=$address, location=$location)"
    }

    class LocationAddressCreator : Parcelable.Creator<LocationAddress> {
        override fun createFromParcel(parcel: Parcel): LocationAddress {
            // Reads must follow the order used in writeToParcel, address first and location
            // second. The constructor's init then sets the location's coordinates from the address
            // again.
            return LocationAddress(
                parcel.readParcelable<Address>(LocationAddress::class.java.classLoader)!!,
                parcel.readParcelable<Location>(LocationAddress::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LocationAddress?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address, flags)
        dest.writeParcelable(location, flags)
    }

    companion object {
        @JvmField
        val CREATOR = LocationAddressCreator()
    }
}
