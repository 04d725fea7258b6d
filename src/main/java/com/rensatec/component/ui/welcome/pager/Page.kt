/*
 * Wraps a loosely typed map that describes one pager page and exposes typed views of its entries.
 * The nested image and accessibility maps become PropertiesHelper properties, and lottieConfig
 * becomes a LottieConfig, when the object is built. title and description are looked up in the map
 * on each read, and fullScreen falls back to false when its key is absent. Parcelling round-trips
 * only the raw map, so create rebuilds every derived field from it.
 */
package com.rensatec.component.ui.welcome.pager

import android.os.Parcel
import android.os.Parcelable
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import app.welcome.viewpager.LottieConfig

/**
 * Page is a class that represents a page of the welcome pager
 */
@Suppress("UNCHECKED_CAST")
@Parcelize
public data class Page(private val map: Map<String, Any?>): Parcelable {
    // Bind map properties
    internal val id: String? = map["id"] as String?
    internal val lottieFile: String? = map["lottie"] as String?

    internal val image: PropertiesHelper.Property? = (map["image"] as Map<String, String>?)?.let {
        PropertiesHelper.Property.fromMap(it)
    }
    /**
     * These delegated lookups throw when the key is missing, and the cast is checked only when the
     * property is read, not at construction.
     */
    public val title: Map<String, Map<String, String>> by map
    public val description: Map<String, Map<String, String>> by map

    internal val accessibility: PropertiesHelper.Property? = (map["accessibility"] as Map<String, String>?)?.let {
        PropertiesHelper.Property.fromMap(it)
    }

    internal val lottieConfig: LottieConfig? = (map["lottieConfig"] as Map<String, Any>?)?.let {
        LottieConfig(it)
    }

    // Extended properties
    internal val fullScreen: Boolean by map.withDefault { false }

    // The whole map is written to and read back from the parcel
    public companion object : Parceler<Page> {
        override fun create(parcel: Parcel): Page =
            Page(parcel.readHashMap(Page::class.java.classLoader) as Map<String, Any?>)

        override fun Page.write(parcel: Parcel, flags: Int) {
            parcel.writeMap(map)
        }
    }
}
