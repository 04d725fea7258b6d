/*
 * Click listener serving two unrelated views, chosen by type, with its three fields held as Any
 * and cast on click. Type 0 runs a list item's callback and then announces the item's click text
 * to spoken-feedback accessibility services. Any other type hands a fragment, tag and JSON object
 * to TokenDeregistrationFragment.onRenameClicked. The fields must match the casts for the chosen
 * type, or the click fails with ClassCastException.
 */
package app.velroto

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.accessibility.AccessibilityEventCreator
import com.rensatec.showinfo.velroto.modal.Item
import com.dorrotro.android.client.appsdk_plus.management.TokenDeregistrationFragment
import org.json.JSONObject

class ItemClickListener(
    val owner: Any,
    val payload: Any,
    val anchor: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val listener = owner as (Item) -> Unit
                val item = payload as Item
                val constraintLayout = anchor as ConstraintLayout
                // The item callback runs before the announcement, so its effects happen even when
                // no announcement is sent.
                listener(item)
                val context = constraintLayout.context
                // A null click text becomes an empty string, so the event still carries one text
                // entry.
                val text = item.accessibleTextOnClick.orEmpty()
                // Announce the click text to enabled spoken-feedback accessibility services
                val service =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                if (service != null) {
                    val enabled = service.isEnabled
                    if (enabled) {
                        val accessibilityEvents =
                            service.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                        // Announces only when at least one enabled service gives spoken feedback,
                        // such as a screen reader.
                        if (accessibilityEvents.isNotEmpty()) {
                            // AccessibilityEvent.obtain is deprecated from API 33, so those levels
                            // use AccessibilityEventCreator.create instead.
                            val event: AccessibilityEvent = if (Build.VERSION.SDK_INT >= 33) {
                                AccessibilityEventCreator.create()
                            } else {
                                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                            }
                            event.className = context.javaClass.name
                            event.packageName = context.packageName
                            event.text.add(text)
                            service.sendAccessibilityEvent(event)
                        }
                    }
                }
            }
            else -> {
                val fragment = owner as TokenDeregistrationFragment
                val tag = payload as String
                val jsonObject = anchor as JSONObject
                TokenDeregistrationFragment.onRenameClicked(view, fragment, tag, jsonObject)
            }
        }
    }

}
