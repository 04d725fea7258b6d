/*
 * Supplies the content URI that a provider query runs against.
 */
package app.calendar.query

import android.net.Uri

interface ContentSource {

    fun getContentUri(): Uri
}
