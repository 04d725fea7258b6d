/*
 * Exposes the native threads check as one shared no-argument function that returns its Int.
 */
package frida.detection

import com.rensatec.ethermobilesdk.rennemex.native_.RenneMexNative

class FridaThreadsCheck private constructor() : () -> Int {

    override fun invoke(): Int =
        RenneMexNative().isFridaThreadsDetected()

    companion object {
        val instance = FridaThreadsCheck()
    }
}
