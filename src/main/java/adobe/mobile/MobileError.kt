/*
 * A throwable that carries an Adobe error code and name; UNKNOWN uses code -1.
 */
package adobe.mobile

class MobileError(
    val errorCode: Int,
    val errorName: String?,
) : Throwable() {

    companion object {
        val UNKNOWN = MobileError(-1, "unknown")
    }
}
