/*
 * Holds an error code, an HTTP status and an optional message, with equality, hashing and text
 * written by hand over all three fields.
 */
package geofencing.error

class HttpErrorInfo(val errorCode: Int, val httpCode: Int, val message: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HttpErrorInfo) {
            return false
        }
        if (errorCode != other.errorCode) {
            return false
        }
        if (httpCode != other.httpCode) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = errorCode
        result = 31 * result + httpCode
        // A null message adds 0 to the hash; for example, codes 2 and 404 with a null message give
        // (2*31+404)*31+0 = 14446.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "An error " + errorCode + " occurred with http response error " +
                httpCode + " and message: " + message
    }
}
