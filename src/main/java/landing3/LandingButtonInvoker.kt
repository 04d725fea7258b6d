/*
 * Wraps a BBVAPrimaryLandingButton as a Composer function that calls RenderContent. It passes
 * flags with bit 1 set through i1_2.r and ignores changed.
 */
package landing3

import com.rensatec.component.ui.landing.access.ui.view.BBVAPrimaryLandingButton
import com.google.crypto.tink.shaded.protobuf.i1_2
import androidx.compose.runtime.Composer

class LandingButtonInvoker(
    val button: BBVAPrimaryLandingButton,
    val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        button.RenderContent(composer, i1_2.r(flags or 1))
    }
}
