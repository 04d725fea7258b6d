/*
 * Provider-info table: SQL name provInfo, Uri path proInfo, prepare does nothing.
 */
package app.storage6

import android.provider.BaseColumns

object ProviderInfoTable : Table, BaseColumns {
    override val path get(): String = "proInfo"
    override val name get(): String = "provInfo"
    override fun prepare() {
    }
}
