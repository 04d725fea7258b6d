package permissions

/** Hears whether the permissions asked for were granted. */
fun interface PermissionResultListener {
    fun onResult(granted: Boolean)
}
