/*
 * An accessibility delegate that adds a fixed set of custom actions to the host view's node info
 * each time the info is initialized.
 */
package ui.accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class CustomActionsDelegate(
    val actions: Array<Pair<AccessibilityNodeInfo.AccessibilityAction, String>>
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Each action keeps its id but is given the label from the paired string.
        actions.forEach { action ->
            info.addAction(AccessibilityNodeInfo.AccessibilityAction(action.first.id, action.second))
        }
    }
}
