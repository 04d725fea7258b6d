/*
 * Holds one shared Gson, created through ProviderFactory type 0 on first access.
 */
package app.security2

import com.google.gson.Gson

object GsonHolder {
    val gson by lazy {
        ProviderFactory(0).invoke() as Gson
    }
}
