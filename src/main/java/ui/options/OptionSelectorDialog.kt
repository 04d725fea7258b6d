/*
 * Shows a titled option list in a dialog with an optional close button and footer button. The
 * layout is inflated in onCreateView, then bound to its title, adapter and buttons in
 * onViewCreated.
 */
package ui.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.options.OptionsAdapterBase
import app.ui.options.OptionsBuilder
import com.rensatec.glomohybrid.ui.R
import databinding.OptionSelectorBinding
import userselection.ProfileSelectedItem
import usertype.OnClickHandler

class OptionSelectorDialog(
    private val title: String,
    private val adapter: OptionsAdapterBase,
        private val footerText: String?,
    private val showCloseButton: Boolean
) : OptionsBuilder() {

    /**
     * Set by withAction and read only in onViewCreated, so it must be set before the view is
     * created to take effect.
     */
    private var footerAction: ((View) -> Unit)? = null

    /**
     * Assigned in onCreateView, so onViewCreated depends on that call having run first.
     */
    private lateinit var binding: OptionSelectorBinding

    override fun withAction(action: OnClickHandler): OptionsBuilder = apply {
        this.footerAction = action
    }

    /**
     * Hands the adapter a callback that dismisses this dialog and the caller's selection callback;
     * the adapter decides when either one fires.
     */
    override fun withStateListener(action: (ProfileSelectedItem) -> Unit): OptionsBuilder {
        adapter.dispatch(
            onDestroyAction = { this.dismiss() },
            onUserClickAction = action
        )

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the no-title style is in place before the view callbacks run.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.dialog_list_option_selector, container, false)
        binding = OptionSelectorBinding.bind(v)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.options.apply {
            // The dialog's adapter is qualified explicitly because the receiver of apply has its
            // own adapter property.
            adapter = this@OptionSelectorDialog.adapter
        }

        binding.listOptionTitle.text = title
        binding.closeButton.apply {
            // When the button is hidden, no click listener is attached.
            visibility = if (showCloseButton) View.VISIBLE else View.GONE
            if (showCloseButton) {
                setOnClickListener {
                    dismiss()
                }
            }
        }
        // The footer stays visible only when it has both a text and an action
        footerText?.let { text ->
            binding.footerButton.text = text
            footerAction?.let {
                binding.footerButton.setOnClickListener(
                    FooterClickListener(it, this)
                )
            }
        } ?: run {
            // Reached only when footerText is null.
            binding.delimiter.visibility = View.GONE
            binding.footerButton.visibility = View.GONE
        }
    }


}
