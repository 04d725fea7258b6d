package databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.rensatec.component.ui.carousel.items.view.CarouselView

/**
 * The landing's e-commerce cards section (layout view_holder_section_ecommerce_cards), as
 * app.landing.adapter.holders.LandingECommerceCardsHolder binds it: its root and the cards' carousel.
 */
class LandingECommerceCardsBinding(
    private val rootView: FrameLayout,
    val cardsView: CarouselView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView
}
