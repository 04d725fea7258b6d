package app.accessibility

import android.view.accessibility.AccessibilityEvent

/** Makes the announcement events that are read aloud to the user (API 33 and later). */
object AccessibilityEventCreator {
    fun create(): AccessibilityEvent = AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
}
