/*
 * Compose callback that renders a CarouselView's Content and ignores the incoming changed-flags
 * argument.
 */
package ui.callbacks

import com.rensatec.component.ui.carousel.items.view.CarouselView
import com.google.crypto.tink.shaded.protobuf.ComposeFlags
import androidx.compose.runtime.Composer

class CarouselUpdateAction(
    private val view: CarouselView,
    private val index: Int
) : ( Composer, Int ) -> Unit {

    override fun invoke( p1: Composer, p2: Int ) {
        // The lowest bit is always set: index 4 gives 5, and index 5 stays 5.
        view.Content( p1, ComposeFlags.updateChangedFlags( index or 1 ) )
    }
}
