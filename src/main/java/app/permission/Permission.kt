/*
 * Pairs a permission name with whether it is permanently denied.
 */
package app.permission

data class Permission(val name: String, val isPermanentlyDenied: Boolean)
