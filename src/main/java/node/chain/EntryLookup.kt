/*
 * Extends PreferencesDefinition with a lookup that maps a Long position to a ResponseCallback.
 */
package node.chain

interface EntryLookup : PreferencesDefinition {
    fun entryAt(position: Long): ResponseCallback
}
