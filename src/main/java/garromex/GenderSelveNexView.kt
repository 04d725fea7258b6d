/*
 * A bottom-sheet dialog for picking a gender, driven by a SelveNexViewModel that it creates
 * itself. onCreateView inflates and stores the binding, and onViewCreated relies on it being set.
 * onViewCreated starts two collectors: one draws each event (title, icon, message, legend,
 * button), and one turns the button's enabled flag on or off. Radio changes go to
 * onOptionSelected, and the close icon only dismisses. The primary button reports PRIMARY and then
 * dismisses, and every dismissal also reports CLOSE through onDismiss.
 */
package garromex

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.rensatec.component.ui.modal.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import selvenex.ButtonState
import selvenex.GenderOption
import selvenex.GenderModalAction
import selvenex.SelveNexViewModel
import selvenex.databinding.ViewSelveNexGenderContentBinding
import android.text.style.ImageSpan as IconSpan
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class GenderSelveNexView : BottomSheetDialogFragment(), SelveNexHost {
    /**
     * This is built directly, not fetched from a provider, so a recreated fragment gets a fresh
     * view model.
     */
    override val stateHolder: SelveNexViewModel = SelveNexViewModel()
    override fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, "SelveNexGenderView")
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collect stays suspended while its flow is open, so the collectors need their own
        // coroutines or the second would never start.
        this.lifecycleScope.launch {
            bindState(stateHolder)
        }
        this.lifecycleScope.launch {
            stateHolder.buttonState.collect {
                // Any state other than Enabled disables the button.
                binding.primaryButton.isEnabled = it is ButtonState.Enabled
            }
        }
        // This only dismisses; CLOSE is reported by onDismiss.
        binding.iconActionClose.setOnClickListener(ClickHandler(this))
        binding.primaryButton.setOnClickListener {
            // invoke is a suspend function, so it runs in a coroutine.
            lifecycleScope.launch {
                DismissOnPrimaryAction(this@GenderSelveNexView)()
            }
        }
        binding.genderGroup.setOnCheckedChangeListener(GenderRadioChangeListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ViewSelveNexGenderContentBinding.inflate(inflater, container, false)
        .also {
            // Any access to binding before this assignment throws
            // UninitializedPropertyAccessException.
            binding = it
        }.root

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return (dialog as? BottomSheetDialog)?.apply {
            // Opens the sheet fully expanded rather than at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including back and outside taps, so the primary path
        // reports PRIMARY followed by CLOSE.
        stateHolder.onButtonClicked(GenderModalAction.CLOSE)
    }

    lateinit var binding: ViewSelveNexGenderContentBinding
}

private class ClickHandler(
    val sheet: GenderSelveNexView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}


private class GenderRadioChangeListener(
    val sheet: GenderSelveNexView
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // An unmatched id gives null, for example the -1 passed when the group is cleared.
        val selected = when (checkedId) {
            R.id.radioMale -> GenderOption.MALE
            R.id.radioFemale -> GenderOption.FEMALE
            else -> null
        }

        // The call runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        sheet.lifecycleScope.launch {
            sheet.stateHolder.onOptionSelected(selected)
        }
    }
}

private suspend fun GenderSelveNexView.bindState(viewModel: SelveNexViewModel) {
    // consumeAsFlow lets the channel be collected only once. distinctUntilChanged skips an event
    // equal to the one before it.
    viewModel.events.consumeAsFlow().distinctUntilChanged().collect {
        binding.title.text = it.title
        binding.iconActionClose.setImageResource(it.actionIcon)
        binding.message.text = it.message
        // The four leading placeholder characters are covered by the info icon span.
        val legend: SpannableString? = it.legend?.let {
            // For example, "Required" becomes "%%%% Required", and the span covers indices 0 to 3.
            SpannableString("%%%% $it").also { spanText ->
                ResourcesCompat.getDrawable(resources, R.drawable.ic_info, null)?.apply {
                    // ImageSpan draws using the drawable's bounds, so empty bounds would show
                    // nothing. If the drawable is missing, the raw placeholders stay visible.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }?.let { drawable ->
                    spanText.setSpan(
                        IconSpan(drawable),
                        0,
                        4,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // A null legend clears the text.
        binding.legend.text = legend
        val buttonViewData = it.primaryButtonText
        binding.primaryButton.setText(buttonViewData?.title)
        // Null button data hides the button.
        binding.primaryButton.isVisible = buttonViewData?.isVisible == true
    }
}
