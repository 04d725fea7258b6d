/*
 * Supplies a snackbar behavior whose swipe check always returns false, so the bar cannot be swiped
 * away.
 */
package com.rensatec.ui.widget

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

class BbvaSnackbar {
    companion object {
        class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
            override fun canSwipeDismissView(child: View): Boolean {
                return false
            }
        }
    }
}
