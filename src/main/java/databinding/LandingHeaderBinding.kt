package databinding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.rensatec.component.ui.landing.access.LandingAccessView
import com.rensatec.component.ui.message.card.MessageCardView
import com.rensatec.component.ui.message.link.MessageLinkView
import com.rensatec.component.ui.shortcuts.ShortcutsSimpleView

/**
 * The landing header (layout view_holder_landing_header), as landing.ui.LandingHeaderHolder binds
 * it: the access view, the blocker message over its translucent backdrop ([blur]), the digital
 * activation link, the header's own layout, its content column and the shortcuts row. Held
 * nowhere; written from its caller.
 */
class LandingHeaderBinding(
    private val rootView: ConstraintLayout,
    val access: LandingAccessView,
    val blockerMessage: MessageCardView,
    val blur: View,
    val digitalActivation: MessageLinkView,
    val headerLayout: ConstraintLayout,
    val linearLayoutCompat: LinearLayoutCompat,
    val shortcuts: ShortcutsSimpleView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
