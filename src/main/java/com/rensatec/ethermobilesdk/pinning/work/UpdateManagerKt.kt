/*
 * Shared monitor that serializes catalog refreshes across all UpdateManager instances.
 */
package com.rensatec.ethermobilesdk.pinning.work

internal val updateLock = Any()
