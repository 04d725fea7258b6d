/*
 * Wraps a call to AvatarContainer as a function of a Composer and an Int, so the captured state
 * and content can be rendered later.
 */
package app.statusnotification

import com.google.crypto.tink.shaded.protobuf.i1_2
import composables.ComposableContent
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

class ContentInvoker(
    private val state: Long,
    private val content: ComposableContent,
    private val varUpdated: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        AvatarContainer(
            state,
            content,
            p1,
            i1_2.r(varUpdated or 0b1),
        )
    }
}
