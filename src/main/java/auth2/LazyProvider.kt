/*
 * Supplies a value chosen by type, used as a lazy initializer: 0 gives a new Gson, 1 and 2 give
 * Unit, 3 a serializer.
 */
package auth2

import app.user.AppUtils
import com.google.gson.Gson
import landing.access.LandingAccessState

internal class LazyProvider(val type: Int) : () -> Any? {
    override fun invoke(): Any {
        return when (type) {
            0 -> Gson()
            1 -> Unit
            2 -> Unit
            3 -> LandingAccessState.serializer()
            else -> AppUtils.naturalAuthentication
        }
    }

}
