/*
 * Exposes the native named-pipes check as one shared no-argument function that returns its Int.
 */
package frida.detection

import com.rensatec.ethermobilesdk.rennemex.native_.RenneMexNative

class FridaNamedPipesCheck private constructor() : () -> Int {

    override fun invoke(): Int =
        RenneMexNative().isFridaNamedPipesDetected()

    companion object {
        val instance = FridaNamedPipesCheck()
    }
}
