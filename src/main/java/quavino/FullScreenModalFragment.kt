/*
 * Shows a full-screen dialog built from a FullScreenModalConfig, registers it with CacheRegistry,
 * and reports each button press through ModalRequests under the config's id. onCreate must set
 * config before onCreateView and onViewCreated read it. onCreateView builds the binding by looking
 * up six required children, and onViewCreated fills them from the config. The binding lives only
 * between onCreateView and onDestroyView. Each click calls the matching local callbacks, sends an
 * action for the modal's id, then dismisses.
 */
package quavino

import action.ActionKey
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.rensatec.glomohybrid.ui.R
import com.rensatec.glomohybrid.ui.modals.changeuser.ui.InfoView
import com.rensatec.glomohybrid.ui.modals.models.FullScreenModalConfig
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView
import databinding.FullScreenModalBinding
import app.cells.host.CacheRegistry
import app.cells.host.ModalRequests
import androidx.viewbinding.ViewBindings as ViewUtils

class FullScreenModalFragment : DialogFragment() {

    /**
     * Action keys sent through ModalRequests for this modal's id; ACTION_INFO_BUTTON carries a
     * String payload, the info box's action value.
     */
    companion object {
        @JvmField
        val ACTION_SUCCESS = ActionKey<Void>("action-full-modal-success")
        @JvmField
        val ACTION_ERROR = ActionKey<Void>("action-full-modal-error")
        @JvmField
        val ACTION_INFO_BUTTON = ActionKey<String>("action-full-modal-info-button")
        @JvmField
        val ACTION_CLOSE = ActionKey<Void>("action-full-modal-close")
    }

    /**
     * Written in onSaveInstanceState so a recreated dialog gets the same config back; reading it
     * before onCreate throws, as it is lateinit.
     */
    lateinit var config: FullScreenModalConfig

    /**
     * Null outside the view's lifetime, which is why onViewCreated reaches it with a safe call.
     */
    var binding: FullScreenModalBinding? = null

    /**
     * Runs on the close button, the negative button and the positive button, each time before the
     * action is sent.
     */
    var onCloseListener: (() -> Unit)? = null

    /** What the modal asks to confirm (the landing's change of user): its positive button alone runs it. */
    var onConfirm: (() -> Unit)? = null
    /**
     * Receives warningBoxActionValue before ACTION_INFO_BUTTON is sent with the same value.
     */
    var onInfoListener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Glomo_QuaviNo)
        // Saved state wins over arguments; if neither holds "config", requireNotNull throws
        // IllegalArgumentException with "No config passed".
        config = requireNotNull((savedInstanceState ?: arguments)?.getParcelable<FullScreenModalConfig>("config")) {
            "No config passed"
        }

        // Uses 0 as the activity part of the key when activity is null.
        CacheRegistry.register(config.id, (activity?.hashCode() ?: 0), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_quavino, container, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var viewId = R.id.closeMenuButton
        // Each lookup runs only if the previous one succeeded, so viewId ends on the first missing
        // child; for example, a missing infoView leaves viewId at R.id.infoView and the exception
        // names that resource.
        val closeButton = ViewUtils.findChildViewById(view, viewId) as AppCompatImageButton?
        if (closeButton != null) {
            val root = view as ConstraintLayout
            viewId = R.id.errorScreenToolbar
            // The toolbar must exist but is not kept in the binding.
            if ((ViewUtils.findChildViewById(view, viewId) as Toolbar?) != null) {
                viewId = R.id.infoView
                val infoView = ViewUtils.findChildViewById(view, viewId) as InfoView?
                if (infoView != null) {
                    viewId = R.id.negativeButton
                    val negativeButton = ViewUtils.findChildViewById(view, viewId) as BbvaButton?
                    if (negativeButton != null) {
                        viewId = R.id.positiveButton
                        val positiveButton = ViewUtils.findChildViewById(view, viewId) as BbvaButton?
                        if (positiveButton != null) {
                            viewId = R.id.toolbarTitleLabel
                            val titleLabel = ViewUtils.findChildViewById(view, viewId) as BbvaTextView?
                            if (titleLabel != null) {
                                binding = FullScreenModalBinding(
                                    root,
                                    closeButton,
                                    infoView,
                                    negativeButton,
                                    positiveButton,
                                    titleLabel
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held after the view is destroyed.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("config", config)
    }

    override fun onStart() {
        super.onStart()
        // The dialog or its window may be null, in which case no animation is set.
        dialog?.window?.setWindowAnimations(R.style.Glomo_QuaviNo_Animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            titleLabel.text = config.title
            closeButton.setOnClickListener(::close)
            infoView.apply {
                binding.infoIcon.setImageResource(config.icon)
                setHeader(config.header)
                setMessage(config.text)
                // A null featuresList or infoBoxConfig leaves that part as the layout defines it;
                // the info box is made visible only when configured.
                config.featuresList?.let { setFeaturesList(it) }
                config.infoBoxConfig?.let { infoBox ->
                    binding.infoBoxView.apply {
                        visibility = View.VISIBLE
                        setDescription(infoBox.warningBoxText)
                        setActionText(infoBox.warningBoxActionText)
                        // Order on click: local listener, then the request with its payload, then
                        // dismiss.
                        setActionLink {
                            onInfoListener?.invoke(infoBox.warningBoxActionValue)
                            ModalRequests.forModal(config.id).action(ACTION_INFO_BUTTON).apply {
                                payload = infoBox.warningBoxActionValue
                            }.send()
                            dismiss()
                        }
                        setIcon(infoBox.warningBoxIcon)
                    }
                }
            }

            // Each button is shown and wired only when its text is configured.
            config.positiveButtonText?.let {
                positiveButton.text = it
                positiveButton.visibility = View.VISIBLE
                positiveButton.setOnClickListener(::onPositiveButtonClicked)
            }

            config.negativeButtonText?.let {
                negativeButton.text = it
                negativeButton.visibility = View.VISIBLE
                // The negative button behaves like the close button and sends ACTION_CLOSE.
                negativeButton.setOnClickListener(::close)
            }
        }
    }

    private fun close(view: View?) {
        onCloseListener?.invoke()
        ModalRequests.forModal(config.id).action(ACTION_CLOSE).send()
        dismiss()
    }

    private fun onPositiveButtonClicked(view: View?) {
        // onConfirm runs first, then onCloseListener, then ACTION_SUCCESS is sent before
        // dismissing.
        onConfirm?.invoke()
        onCloseListener?.invoke()
        ModalRequests.forModal(config.id).action(ACTION_SUCCESS).send()

        dismiss()
    }
}
