/*
 * Gives the toolbar's close button a delegate that adds a click action for accessibility services.
 * On each layout pass it sees, it also moves accessibility focus to the toolbar title.
 */
package app.credentials

import android.annotation.SuppressLint
import android.view.ViewTreeObserver
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.rensatec.glomohybrid.infoscreen.R
import com.rensatec.glomohybrid.infoscreen.optionlist.OptionListActivity

class CloseButtonLayoutListener(val activity: OptionListActivity): ViewTreeObserver.OnGlobalLayoutListener {

  @SuppressLint("RestrictedApi")
  override fun onGlobalLayout() {
    val closeButton = activity.findViewById<ActionMenuItemView?>(R.id.action_close)
    closeButton?.let {
      ViewCompat.setAccessibilityDelegate(it,
        HeadingAccessibilityDelegate()
      )
      // Unregisters only once the button exists, so passes that run before the menu item is
      // inflated keep retrying; this expects the listener to be on the toolbar's observer.
      activity.binding.toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
    activity.binding.toolbarTitle
      .performAccessibilityAction(
        AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
        null
      )
  }
}
