/*
 * Holds one process-wide, mutable notification builder, null until some code assigns it.
 */
package app.ui2

import androidx.core.app.NotificationCompat

object NotificationHolder {
    var builder: NotificationCompat.Builder? = null
}
