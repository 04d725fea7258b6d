/*
 * Shows a bottom-sheet modal whose content views are found by ID and wrapped in a
 * HalfModalBinding. onCreateView must run before onViewCreated, which reads binding, starts
 * rendering state from the state holder and wires the three buttons. Each button tap runs a
 * continuation that reports an action and then dismisses the sheet. onDismiss then fires
 * CloseTapped on the state holder, so that event follows every dismissal, including one caused by
 * a button.
 */
package garromex

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.rensatec.component.ui.modal.R
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.HalfModalBinding
import selvenex.SelveNexEvent
import selvenex.SelveNexViewModel
import kotlinx.coroutines.launch

class DefaultSelveNexView : BottomSheetDialogFragment(), SelveNexHost {

    override val stateHolder = SelveNexViewModel()

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HalfModalBinding

    override fun show(activity: FragmentActivity) {
        // The fragment is added under the tag "SelveNexDefaultView".
        show(activity.supportFragmentManager, "SelveNexDefaultView")
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // The dialog creates its behavior when it has none yet; the sheet opens expanded on
            // every creation.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            return dialog
        }
        // When the first dialog is not a BottomSheetDialog, a second one is created and returned
        // without the expanded state.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(
            R.layout.view_half_modal_content,
            container,
            false
        )

        // Throws NullPointerException naming the resource when the layout lacks a view with that
        // ID, so a missing child fails at creation rather than on first use.
        fun <T : View?> requireViewById(id: Int): T =
            (ViewBindings.findChildViewById<View>(contentView, id) as T?) ?: throw NullPointerException(
                "Missing required view with ID: ${contentView.resources.getResourceName(id)}"
            )

        // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException.
        val root = contentView as FrameLayout

        val bodyTitle = requireViewById<BbvaTextView>(R.id.bodyTitle)
        val iconActionClose = requireViewById<AppCompatImageButton>(R.id.iconActionClose)
        val iconImage = requireViewById<AppCompatImageView>(R.id.iconImage)
        val message = requireViewById<BbvaTextView>(R.id.message)
        val primaryButton = requireViewById<BbvaButton>(R.id.primaryButton)
        val secondaryButton = requireViewById<BbvaButton>(R.id.secondaryButton)
        val title = requireViewById<BbvaTextView>(R.id.title)

        val inflated = HalfModalBinding(
            root,
            bodyTitle,
            iconActionClose,
            iconImage,
            message,
            primaryButton,
            secondaryButton,
            title
        )

        binding = inflated

        return inflated.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, including those started by the button continuations.
        stateHolder.fire(SelveNexViewModel.selveNexEventKey, SelveNexEvent.CloseTapped)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rendering runs in the fragment's lifecycleScope and is cancelled when that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            ObserveStateContinuation(this@DefaultSelveNexView).invoke()
        }

        // Each button reports its action to the state holder, then closes the sheet.
        binding.iconActionClose.setOnClickListener {
            lifecycleScope.launch { CloseEventContinuation(this@DefaultSelveNexView)() }
        }

        binding.primaryButton.setOnClickListener {
            lifecycleScope.launch { PrimaryEventContinuation(this@DefaultSelveNexView)() }
        }

        binding.secondaryButton.setOnClickListener {
            lifecycleScope.launch { SecondaryEventContinuation(this@DefaultSelveNexView)() }
        }

    }

}
