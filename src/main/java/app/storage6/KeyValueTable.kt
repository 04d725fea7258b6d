/*
 * Key/value table: SQL name kv, Uri path entry, no prepare work.
 */
package app.storage6

import android.provider.BaseColumns

object KeyValueTable : Table, BaseColumns {
    override val path get(): String = "entry"
    override val name get(): String = "kv"
    override fun prepare() {
    }
}
