/*
 * Marks a CellsTextView important for accessibility only while visible; INVISIBLE or GONE excludes
 * it.
 */
package app.accessibility

import android.view.View
import com.rensatec.cellswidgets.CellsTextView

fun CellsTextView.syncImportantForAccessibility() {
    this.importantForAccessibility = if (visibility == View.VISIBLE) View.IMPORTANT_FOR_ACCESSIBILITY_YES
    else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}
