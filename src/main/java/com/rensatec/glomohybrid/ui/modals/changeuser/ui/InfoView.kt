/*
 * Builds a constraint layout that inflates the change-user modal layout into itself and finds the
 * features list, an info detail box, description, icon and title. Setters then fill the list,
 * header and message. The binding is internal, so code in the same module can reach the child
 * views directly, including the nested InfoDetailBoxView and its own setters.
 */
package com.rensatec.glomohybrid.ui.modals.changeuser.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensatec.glomohybrid.ui.R
import com.rensatec.ui.widget.BbvaTextView
import databinding.InfoViewBinding
import extensions.visible
import ui.infolist.ItemInfoAdapter

class InfoView : ConstraintLayout {

    /**
     * XML inflation path; delegates with a default style attribute of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_VALUE)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.change_user_modal_view, this)
        // Every lookup throws NullPointerException naming the missing ID, so a layout without any
        // of the five views fails when the view is constructed.
        val featuresList = view.findViewById<RecyclerView>(R.id.featuresList)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.featuresList)}")
        val infoBoxView = view.findViewById<InfoDetailBoxView>(R.id.infoBoxView)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.infoBoxView)}")
        val infoDescription = view.findViewById<BbvaTextView>(R.id.infoDescription)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.infoDescription)}")
        val infoIcon = view.findViewById<AppCompatImageView>(R.id.infoIcon)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.infoIcon)}")
        val infoTitle = view.findViewById<BbvaTextView>(R.id.infoTitle)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.infoTitle)}")

        binding = InfoViewBinding(featuresList, infoBoxView, infoDescription, infoIcon, infoTitle)
    }

    internal val binding: InfoViewBinding

    /**
     * Each call sets a new vertical LinearLayoutManager and a new ItemInfoAdapter over the given
     * strings, replacing whatever list was shown before.
     */
    fun setFeaturesList(featuresList: List<String>) {

        binding.featuresList.layoutManager = LinearLayoutManager(context)

        binding.featuresList.adapter = ItemInfoAdapter(featuresList)
    }

    fun setHeader(title: String?) {

        // The flag given to visible is false for a null, empty or whitespace-only title; for
        // example, "  " gives false. The text is still assigned afterwards, so a null title clears
        // the previous text.
        binding.infoTitle.visible(!title.isNullOrBlank())

        binding.infoTitle.text = title
    }

    fun setMessage(message: String) {
        binding.infoDescription.text = message
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
