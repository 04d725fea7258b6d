/*
 * Makes a host view report itself to accessibility services as focusable but not clickable,
 * editing the default node info after it is filled in.
 */
package landing.ui

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility delegate that adjusts the node info reported for the landing header.
 */
class HeaderAccessibilityDelegate : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        // Runs first so the edits below override the host's defaults.
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isClickable = false
        // Clearing the clickable flag alone leaves the click action in the node.
        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        info.addAction(AccessibilityNodeInfoCompat.ACTION_FOCUS)
    }
}
