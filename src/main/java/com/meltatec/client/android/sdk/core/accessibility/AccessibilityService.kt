/*
 * Wraps the platform accessibility manager, fetched once from the context held by
 * ApplicationCache, so callers can read whether accessibility and touch exploration are on and
 * subscribe to changes in either. Listeners pass straight through, so each one added should later
 * be handed to the matching remove method.
 */
package com.meltatec.client.android.sdk.core.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.meltatec.client.android.sdk.core.ApplicationCache

class AccessibilityService(applicationCache: ApplicationCache) {
    /**
     * Looked up at construction, so ApplicationCache must already hold a context by then; the cast
     * throws if the lookup returns null.
     */
    private val accessibilityManager = applicationCache.get().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    fun addAccessibilityStateChangeListener(listener: AccessibilityManager.AccessibilityStateChangeListener) {
        accessibilityManager.addAccessibilityStateChangeListener(listener)
    }

    fun addTouchExplorationStateChangeListener(listener: AccessibilityManager.TouchExplorationStateChangeListener) {
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
    }

    fun isAccessibilityEnabled(): Boolean {
        return accessibilityManager.isEnabled
    }

    fun isTouchExplorationEnabled(): Boolean {
        return accessibilityManager.isTouchExplorationEnabled
    }

    fun removeAccessibilityStateChangeListener(listener: AccessibilityManager.AccessibilityStateChangeListener) {
        accessibilityManager.removeAccessibilityStateChangeListener(listener)
    }

    fun removeTouchExplorationStateChangeListener(listener: AccessibilityManager.TouchExplorationStateChangeListener) {
        accessibilityManager.removeTouchExplorationStateChangeListener(listener)
    }
}
