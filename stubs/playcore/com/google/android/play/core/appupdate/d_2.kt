/*
 * Stand-in for one class of Google Play Core's app-update library under the obfuscated name the
 * device SDK's code calls (app.di3.AppDependencies: `d_2.a(application, 30)` when it starts and one
 * `d_2()` handed to devicemanager.usecase.GetDeviceIdUseCase, which keeps nothing of it). The served
 * app-update AAR keeps this class internal under other names; nothing tells what `a` sets up, so
 * this stand-in sets up nothing.
 */
package com.google.android.play.core.appupdate

import android.content.Context

class d_2 {
    companion object {
        @JvmStatic
        fun a(context: Context, value: Int) = Unit

        /** The same obfuscated name holds the document capture SDK's UI-thread runner, which its overlay calls. */
        @JvmStatic
        fun t(runnable: Runnable) {
            android.os.Handler(android.os.Looper.getMainLooper()).post(runnable)
        }
    }
}
