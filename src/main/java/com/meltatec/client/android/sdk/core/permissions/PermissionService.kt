/*
 * Checks whether the app holds a given Android permission. It takes the Application from the cache
 * or from the caller, and counts the permission as held only when ContextCompat's result equals
 * PERMISSION_GRANTED.
 */
package com.meltatec.client.android.sdk.core.permissions

import android.app.Application
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.meltatec.client.android.sdk.core.ApplicationCache

/**
 * Service in charge of general utilities for checking permissions.
 */
class PermissionService(private val applicationCache: ApplicationCache) {
    /**
     * Returns false, rather than throwing, when the cache has no Application yet.
     */
    fun hasPermission(permission: String): Boolean {
        // get application
        val application = applicationCache.tryGet() ?: return false
        return hasPermission(permission, application)
    }

    fun hasPermission(permission: String, application: Application): Boolean {
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED
    }
}
