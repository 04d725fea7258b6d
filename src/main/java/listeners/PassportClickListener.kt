package listeners

import android.graphics.PorterDuff
import android.view.View
import torrinor.flow.DocumentSelectorBinding
import torrinor.flow.DocumentSelectorFragment

/**
 * The document selector's passport button (held nowhere; written from its caller,
 * DocumentSelectorFragment, and from the selector's other-document button, ShortcutClickListener's
 * kind 1, which keeps no id list either): the button's state flips; switched on, its icon takes the
 * accent colour and the passport of any country ("XX_Passport_YYYY", as
 * com.zenratro.resource.LegacyIdUtil names it) is sent as the choice, and switched off, the icon
 * gets its own tint back.
 */
class PassportClickListener(
    private val kind: Int,
    private val binding: DocumentSelectorBinding,
    private val fragment: DocumentSelectorFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.passportButton.isActivated = !binding.passportButton.isActivated
        if (binding.passportButton.isActivated) {
            binding.passportImage.setColorFilter(fragment.accentColor, PorterDuff.Mode.SRC_IN)
            fragment.sendSelectedDocuments(arrayListOf("XX_Passport_YYYY"))
        } else {
            binding.passportImage.setColorFilter(fragment.iconTint, PorterDuff.Mode.SRC_IN)
        }
    }
}
