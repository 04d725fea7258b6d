/*
 * Captures every argument of AvatarNamed at construction and replays them when invoked with a
 * Composer, passing style and contentDescription through even when null.
 */
package app.statusnotification

import com.google.crypto.tink.shaded.protobuf.i1_2
import androidx.compose.runtime.Composer
import styling.StyleConfig
import kotlin.jvm.functions.Function2

class StyledContentInvoker(
    private val style: StyleConfig?,
    private val lastUpdate: Long,
    private val elevation: Float,
    private val name: String,
    private val useProgressBar: Boolean,
    private val contentDescription: String?,
    private val varChanged: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is not used: defaults is forwarded unchanged, while varChanged has its low bit set before
     * i1_2.r, so 6 becomes 7.
     */
    override fun invoke(p1: Composer, p2: Int) {
        AvatarNamed(
            style,
            lastUpdate,
            elevation,
            name,
            useProgressBar,
            contentDescription,
            p1,
            i1_2.r(varChanged or 0b1),
            defaults,
        )
    }
}
