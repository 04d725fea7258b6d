/*
 * Declares how callers obtain the device UID, optionally truncated, as a Result2.
 */
package app.uid

import app.result4.Result2

interface UidProvider {
    fun getUid(truncate: Boolean): Result2<String>
}
