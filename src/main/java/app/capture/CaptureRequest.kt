/*
 * Holds a capture action name together with an optional frame of any type.
 */
package app.capture

data class CaptureRequest(val frame: Any? = null, val action: String) {


    companion object


}
