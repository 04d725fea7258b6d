package app.credentials

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class HeadingAccessibilityDelegate : AccessibilityDelegateCompat() {
  override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
    super.onInitializeAccessibilityNodeInfo(host, info)
    // Replaces the default node setup for the host view with the h action from
    // AccessibilityActionCompat.
    info.h(AccessibilityNodeInfoCompat.AccessibilityActionCompat.h)
  }
}
