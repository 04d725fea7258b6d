package com.rensatec.component.ui.welcome.pager

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Mode is a class that represents a mode of the welcome pager
 */
@Suppress("UNCHECKED_CAST")
@Parcelize
public data class Mode(private val map: Map<String, Any?>): Parcelable {
    /**
     * The casts throw if a key is missing or holds another type; name and pages are required, the
     * other two may be absent.
     */
    public val name: String = map["name"] as String
    public val autoMovement: Boolean? = map["autoMovement"] as Boolean?
    public val movementDelay: Long? = (map["movementDelay"] as Double?)?.toLong()
    public val pages: List<String> = map["pages"] as List<String>

    // The whole map is written to and read back from the parcel
    public companion object : Parceler<Mode> {
        // The map read back must contain the same keys the constructor expects, or the casts above
        // fail on restore.
        override fun create(parcel: Parcel): Mode =
            Mode(parcel.readHashMap(Mode::class.java.classLoader) as Map<String, Any?>)

        override fun Mode.write(parcel: Parcel, flags: Int) {
            parcel.writeMap(map)
        }
    }
}
