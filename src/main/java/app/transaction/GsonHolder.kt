/*
 * One shared Gson instance; @JvmField lets Java read it as the static field GsonHolder.gson.
 */
package app.transaction

import com.google.gson.Gson

object GsonHolder {
    @JvmField
    val gson: Gson = Gson()
}
