/*
 * Holds the Application through a weak reference, so this cache alone never keeps it alive.
 */
package com.meltatec.client.android.sdk.core

import android.app.Application
import com.meltatec.client.android.sdk.core.exceptions.InvalidOperationException
import java.lang.ref.WeakReference

class ApplicationCache {
    private var application: WeakReference<Application>? = null;

    /**
     * Throws when set was never called or the Application was collected; tryGet returns null
     * instead.
     */
    fun get(): Application = application?.get() ?: throw InvalidOperationException("Application is unavailable");
    fun set(application: Application) {
        this.application = WeakReference(application);
    }

    fun tryGet(): Application? {
        return application?.get();
    }
}
