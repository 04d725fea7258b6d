package androidx.core.app

import android.os.VibrationEffect

/** The capture's vibration on a detected document (API 26 and later). */
object c_2 {
    @JvmStatic
    fun f(): VibrationEffect = VibrationEffect.createOneShot(150L, VibrationEffect.DEFAULT_AMPLITUDE)
}
