/*
 * A vertical LinearLayout row that inflates a title and a description text view and fills them
 * from two custom XML attributes when built. Callers can later replace either text, or hide the
 * whole row when the description is blank.
 */
package com.rensatec.notifications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import binding.NotificationRowViewBinding
import com.rensatec.notifications.R

class NotificationRowView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet?,
    val defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val binding: NotificationRowViewBinding

    init {
        // The binding is created first because setTitle and setDescription below both write
        // through it.
        binding = NotificationRowViewBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL

        val customAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NotificationRowView,
            defStyleAttr,
            0
        )

        // Failures while reading the styled attributes are ignored
        runCatching {
            val title = customAttrs.getString(
                R.styleable.NotificationRowView_notificationRowTitleText
            )
            setTitle(title)

            val description = customAttrs.getString(
                R.styleable.NotificationRowView_notificationRowDescriptionText
            )
            setDescription(description)
        }
        // recycle sits outside runCatching, so the typed array is released even when reading an
        // attribute throws.
        customAttrs.recycle()
    }

    fun setTitle(title: String?) {
        binding.notificationRowTitleTextView.text = title
    }

    fun setDescription(description: String?) {
        binding.notificationRowDescriptionTextView.text = description
    }

    /**
     * Blank or null text, e.g. "  ", hides the whole row and leaves the old description in place.
     * Any later non-blank call sets the description and shows the row again.
     */
    fun setTextOrHide(text: String?) {
        if (text.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            setDescription(text)
            visibility = View.VISIBLE
        }
    }
}
