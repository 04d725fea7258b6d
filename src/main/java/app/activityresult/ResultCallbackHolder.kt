/*
 * Single shared slot for the latest result callback; each launch overwrites it.
 */
package app.activityresult

object ResultCallbackHolder {
    var callback: ((ActivityResult) -> Unit)? = null
}
