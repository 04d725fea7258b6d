/*
 * Resumes a suspended coroutine with a location when called as a function, turning a location
 * callback into a suspending result.
 */
package app.location2

import android.location.Location
import kotlin.coroutines.Continuation

internal class LocationResumer (private val continuation:  Continuation<Location>) : (Location) -> Unit {
    override operator fun invoke( location: Location) {
        continuation.resumeWith(Result.success(location))
    }
}
