/*
 * Gathers the debuggable, developer-mode, emulator, root, Frida and Magisk checks, each in its own
 * Result2. The Frida and Magisk results are Int-keyed maps of further Result2 values, Boolean for
 * Frida and untyped for Magisk.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2

@Keep
data class RenneMexResponse internal constructor(
    val isDebuggable: Result2<Boolean>,
    val isDeveloperModeEnabled: Result2<Boolean>,
    val isEmulator: Result2<Boolean>,
    val isFridaCompleteDetected: Result2<HashMap<Int, Result2<Boolean>>>,
    val isMagiskCompleteDetected: Result2<HashMap<Int, Result2<*>>>,
    val isRoot: Result2<Boolean>
)
