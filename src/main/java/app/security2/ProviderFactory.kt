/*
 * Maps an integer type to an object: 0 gives a new Gson, 1–3 give Unit, and any other value gives
 * AppUtils.naturalAuthentication.
 */
package app.security2

import app.user.AppUtils
import com.google.gson.Gson

class ProviderFactory(private val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> Gson() // GsonHolder
            1, 2, 3 -> Unit
            4 -> AppUtils.naturalAuthentication
            else -> AppUtils.naturalAuthentication
        }
    }
}
