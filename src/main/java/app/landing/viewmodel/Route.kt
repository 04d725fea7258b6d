package app.landing.viewmodel

import android.os.Parcelable
import com.rensatec.glomohybrid.base.PageTransition

/**
 * A screen to go to: its [route] name, the [animation] of the switch and a [parcel] that the
 * screen gets.
 */
open class Route(
    val route: String,
    val animation: PageTransition? = null,
    val parcel: Parcelable? = null
) {
    /** A screen of the app by its name alone. */
    class Screen(route: String) : Route(route)

    override fun equals(other: Any?): Boolean =
        other is Route && other.route == route && other.animation == animation && other.parcel == parcel

    override fun hashCode(): Int = route.hashCode()

    override fun toString(): String = "Route(route=$route)"
}
