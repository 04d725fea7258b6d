package app.landing.adapter.holders

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.rensatec.component.ui.carousel.items.view.CarouselView
import com.rensatec.glomohybrid.landing.R
import databinding.LandingECommerceCardsBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The landing's e-commerce cards section, as LandingAdapter fills it: the carousel of the user's
 * stored cards (layout view_holder_section_ecommerce_cards), its collectors run in [coroutineContext].
 */
internal class LandingECommerceCardsHolder(context: Context, override val coroutineContext: CoroutineContext) :
    LinearLayout(context, null, 0), CoroutineScope {

    val binding: LandingECommerceCardsBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.view_holder_section_ecommerce_cards, this, false) as FrameLayout
        addView(root)
        binding = LandingECommerceCardsBinding(root, root.findViewById<CarouselView>(R.id.cardsView)!!)
    }
}
