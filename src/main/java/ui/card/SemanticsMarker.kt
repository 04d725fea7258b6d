/*
 * Sets the semantics property n to Unit on its receiver; RenderCard passes it as the pan view's
 * semantics block.
 */
package ui.card

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object SemanticsMarker : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.n] = Unit
    }

}
