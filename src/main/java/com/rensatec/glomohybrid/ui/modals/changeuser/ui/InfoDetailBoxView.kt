/*
 * Builds a vertical box that inflates its layout into itself and binds a description text, an icon
 * button and a link button. After construction, the caller fills the text, icon and link action
 * through setters that all go through the binding.
 */
package com.rensatec.glomohybrid.ui.modals.changeuser.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.rensatec.glomohybrid.ui.R
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView
import databinding.InfoDetailBoxViewBinding

class InfoDetailBoxView : LinearLayout {

    /**
     * The two-argument constructor, used for XML inflation, passes a default style attribute of 0,
     * meaning no default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.info_detail_box_view, this)
        // Each child lookup throws NullPointerException with the missing ID's resource name, so a
        // layout lacking any of the three views fails at construction, not at a later setter call.
        val description = view.findViewById<BbvaTextView>(R.id.infoBoxDescription)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.infoBoxDescription)}")
        val icon = view.findViewById<AppCompatImageButton>(R.id.infoBoxIcon)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.infoBoxIcon)}")
        val link = view.findViewById<BbvaButton>(R.id.infoBoxLink)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.infoBoxLink)}")

        // The binding is assembled by hand from the three found views; it has no initializer, so
        // it must be assigned here before any setter can run.
        binding = InfoDetailBoxViewBinding(description, icon, link)
        orientation = VERTICAL
    }

    private val binding: InfoDetailBoxViewBinding

    /**
     * Each click invokes the given lambda; calling this again replaces the earlier listener.
     */
    fun setActionLink(infoActionLink: () -> Unit) {
        binding.infoBoxLink.setOnClickListener { infoActionLink.invoke() }
    }

    fun setActionText(infoActionText: String) {
        binding.infoBoxLink.text = infoActionText
    }

    fun setDescription(infoDescription: String) {
        binding.infoBoxDescription.text = infoDescription
    }

    /**
     * icon is a drawable resource ID handed straight to setImageResource.
     */
    fun setIcon(icon: Int) {
        binding.infoBoxIcon.setImageResource(icon)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
