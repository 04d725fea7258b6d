package notification.nocommercial

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.rensatec.ui.component.menu.view.recycler.item.HeaderMenuItemView
import com.google.android.material.card.MaterialCardView
import com.dorrotro.android.client.utils.TryFidoActivity
import com.zenratro.torrinor.R
import app.navigation3.NavGroupItem
import torrinor.flow.DocumentSelectorFragment
import torrinor.flow.RotatedBitmapDrawable

/** The rest of the merged click listener: the kinds that NotificationClickListener.kt does not hold. */
class NotificationClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kind 1 hands the navigation item and its header view to the header's click handler.
            1 -> HeaderMenuItemView.onItemClick(first as NavGroupItem, second as HeaderMenuItemView)
            2 -> {
                // Clicking toggles the dropdown; the chevron shows pointing down while closed and
                // rotated while open.
                val dropDownView: View = first as MaterialCardView
                val fragment = second as DocumentSelectorFragment
                // Visibility is checked before it changes, so this branch closes an open dropdown.
                if (dropDownView.visibility == View.VISIBLE) {
                    fragment.binding.chevronImageView.setImageDrawable(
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
                        fragment.binding.chevronImageView.setImageDrawable(
                            RotatedBitmapDrawable(bitmap, fragment.resources),
                        )
                    }
                    // The dropdown becomes visible even when the rotated chevron could not be
                    // built.
                    dropDownView.visibility = View.VISIBLE
                }
            }
            else -> TryFidoActivity.g(first as TryFidoActivity, second as androidx.appcompat.app.f_2, view)
        }
    }
}
