package notification.nocommercial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.rensatec.notifications.activity.NotificationNoCommercialActivity
import com.rensatec.notifications.model.NotificationShortcutItemModel
import com.zenratro.torrinor.R
import torrinor.flow.DocumentSelectorFragment
import torrinor.flow.RotatedBitmapDrawable

// Shared click listener; kind selects which action runs with the two captured values: 0 a no-commercial
// notification's shortcut button, 2 the TorriNor document selector's country dropdown. The merged class's
// other kinds (the side menu's header item, the FIDO try screen) stand in NotificationClickListener.2.kt,
// which the build leaves out.
class NotificationClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = first as NotificationNoCommercialActivity
                val shortcutItem = second as NotificationShortcutItemModel
                // Kind 0 sends the shortcut's route to the view model, just like the shortcut row
                // buttons.
                activity.viewModel.handleShortcut(shortcutItem.route)
            }
            2 -> {
                // Clicking toggles the dropdown; the chevron shows pointing down while closed and
                // rotated while open.
                val dropDownView: View = first as MaterialCardView
                val fragment = second as DocumentSelectorFragment
                // Visibility is checked before it changes, so this branch closes an open dropdown.
                if (dropDownView.visibility == View.VISIBLE) {
                    fragment.binding.pickerMedia.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireActivity(),
                            R.drawable.vd_torrinor_document_selector_chevrondown_icon,
                        ),
                    )
                    dropDownView.visibility = View.GONE
                } else {
                    val drawable: Drawable? = ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.vd_torrinor_document_selector_chevrondown_icon,
                    )
                    // No bitmap is made when the drawable is missing; the icon then stays
                    // unchanged but the dropdown still opens.
                    val bitmap = drawable?.let {
                        Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    }
                    if (drawable != null && bitmap != null) {
                        // Draw the chevron into a bitmap so it can be shown rotated
                        val canvas = Canvas(bitmap)
                        // The bounds must match the canvas, otherwise the drawable draws at its
                        // default bounds and may leave the bitmap empty.
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        fragment.binding.pickerMedia.setImageDrawable(
                            RotatedBitmapDrawable(bitmap, fragment.resources),
                        )
                    }
                    // The dropdown becomes visible even when the rotated chevron could not be
                    // built.
                    dropDownView.visibility = View.VISIBLE
                }
            }
        }
    }
}
