/*
 * Exposes the native Frida path check as one shared no-argument function that returns its Int.
 */
package frida.detection

import com.rensatec.ethermobilesdk.rennemex.native_.RenneMexNative

class FridaPathCheck private constructor() : () -> Int {

    override fun invoke(): Int =
        RenneMexNative().isFridaPathDetected()

    companion object {
        val instance = FridaPathCheck()
    }
}
