/*
 * Bundles a provider query's selection, its arguments, its projected columns and a reset hook.
 */
package app.calendar.query

interface CalendarQuery : ContentSource {

    fun getSelection(): String?

    fun getSelectionArgs(): Array<out String>?

    fun getProjection(): Array<out String>

    fun reset()
}
