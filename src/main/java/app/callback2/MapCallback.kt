/*
 * Callback that receives a result as a map of string keys to string values.
 */
package app.callback2

interface MapCallback {
    fun onResult(data: Map<String, String>)
}
