/*
 * Pairs a package id with in-app update info that may be null.
 */
package app.landing2

import app.update.InAppUpdateInfo

data class LandingInAppUpdate(val packageId: String, val info: InAppUpdateInfo?)
