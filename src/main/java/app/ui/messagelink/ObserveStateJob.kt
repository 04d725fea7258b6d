package app.ui.messagelink

import androidx.core.content.ContextCompat
import resourceids.getColorId
import app.ui.binding.applyTextSpec
import com.rensatec.component.ui.message.link.MessageLinkView
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Recolecta los estados distintos del canal del view model y los aplica
 * al icono, la etiqueta, el botón y el fondo de la vista.
 */
suspend fun MessageLinkView.observeState() {
    // receiveAsFlow leaves the channel open when the collection is cancelled, so the view can
    // collect it again when it is attached again.
    viewModel.state
        .receiveAsFlow()
        .distinctUntilChanged()
        .collect { state ->
            // 1. label + icon
            val iconDrawable = state.label?.icon?.let { resolveDrawable(context, it) }
            val labelText = state.content.body?.text
            setIconAndLabel(iconDrawable, labelText)

            // 2. Cta
            val buttonStyles = state.button.styles
            binding.messageLinkButton.applyTextSpec(buttonStyles)

            // 3. Background
            state.background?.let { bg ->
                val colorRef = bg.backgroundColor
                // This uses the same priority as resolveDrawable: an explicit id, then the name,
                // else 0.
                val colorRes = colorRef.id ?: colorRef.name?.getColorId(context) ?: 0
                val bgColor = if (colorRes != 0) ContextCompat.getColor(context, colorRes) else null
                // An unresolved color leaves the previous background color in place.
                bgColor?.let { setBackgroundColor(it) }
                // An unresolved drawable sets null, which clears any earlier container background.
                binding.messageLinkBackground.background = resolveDrawable(context, bg.background)
            }
        }
}
