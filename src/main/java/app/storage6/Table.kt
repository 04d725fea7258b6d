/*
 * Names a SQL table and Uri path, plus a hook run before id-restricted access.
 */
package app.storage6

interface Table {
    val path: String
    val name: String
    fun prepare()
}
