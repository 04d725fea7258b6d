/*
 * Contract for turning a FileActions value into a label string.
 */
package app.labels

import app.fileactions.FileActions

interface LabelProvider {
    fun label(fileActions: FileActions): String
}
