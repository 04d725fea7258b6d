/*
 * Supplies a lambda that builds a fresh Gson on every call.
 */
package app.json3

import com.google.gson.Gson

object GsonFactory {
    val defaultInstance: () -> Gson = {
        Gson()
    }
}
