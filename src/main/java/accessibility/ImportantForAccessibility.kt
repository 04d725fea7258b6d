package accessibility

import android.view.View

/**
 * Keeps screen readers in step with what shows: a visible view is read, a hidden one and its
 * children are left out.
 */
fun View.syncImportantForAccessibility() {
    importantForAccessibility = if (visibility == View.VISIBLE) {
        View.IMPORTANT_FOR_ACCESSIBILITY_YES
    } else {
        View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }
}
