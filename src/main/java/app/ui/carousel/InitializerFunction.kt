/*
 * Function object whose invoke maps the index fixed at construction to one value: a serializer for
 * ComponentState or ShortcutsState, Unit, today's date string, the natural authentication flag, or
 * a default color palette. Each call builds or reads its value anew, and any index without a
 * branch throws IllegalArgumentException.
 */
package app.ui.carousel

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import app.theme.BbvaColors
import shortcuts.model.ShortcutsState
import app.user.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer

// Shared initializer: the index selects which value is produced.
class InitializerFunction(private val index: Int) : Function0<Any?> {
    /**
     * Opt-in is required because index 3 calls the SealedClassSerializer constructor.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Index 5 stands in InitializerFunction.2.kt.
        when(index) {
            // Polymorphic over the abstract base, so concrete subclasses must be registered in a
            // serializers module to be resolved.
            0 -> return PolymorphicSerializer(ComponentState::class)
            1 -> return Unit
            2 -> return Unit
            3 -> {
                // The subclass array and serializer array must list the two ShortcutsState types
                // in the same order; the string is the serial name.
                return SealedClassSerializer("com.rensatec.component.ui.shortcuts.model.ShortcutsState", ShortcutsState::class, arrayOf(ShortcutsState.ShortcutsStateObject::class, ShortcutsState.Ready::class), arrayOf<KSerializer<out ShortcutsState>>(ShortcutsState.ShortcutsStateObject.serializer(), ShortcutsState.Ready.serializer()))
            }
            // A new formatter per call renders the current time as zero-padded year-month-day.
            4 -> return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // Read at each invoke, so the flag's current value is returned.
            6 -> return AppUtils.naturalAuthentication
            // Default extended colors, every color slot gets the same value
            in 7..Int.MAX_VALUE -> {
                // Every index from 7 up builds this palette; slots given a color get
                // Color.Unspecified, while groups built without arguments keep their own defaults.
                val color = Color.Unspecified
                return BbvaColors(
                    lightColors(), color, color, color, color,
                    BbvaColors.Surface(BbvaColors.Surface.Base(), BbvaColors.Surface.Foreground(), BbvaColors.Surface.Info()),
                    BbvaColors.Background(BbvaColors.Background.Alternative(color), color, BbvaColors.Background.Main(color, color),
                        BbvaColors.Background.Selection(), BbvaColors.Background.Action(), BbvaColors.Background.Positive(), BbvaColors.Background.Negative()),
                    BbvaColors.Text(color, color, BbvaColors.Text.Main(color), BbvaColors.Text.MainInverse(color, color), BbvaColors.Text.Action(color, color),
                        BbvaColors.Text.ActionSelected(), BbvaColors.Text.Log(), BbvaColors.Text.Negative(), color, color),
                    BbvaColors.Icon(BbvaColors.Icon.Main(color), BbvaColors.Icon.MainInverse(), BbvaColors.Icon.Action(),
                        BbvaColors.Icon.ActionSelected(), BbvaColors.Icon.Log(), BbvaColors.Icon.Negative()),
                    BbvaColors.Border(BbvaColors.Border.Base(), BbvaColors.Border.Main(), BbvaColors.Border.Action()),
                    BbvaColors.Accent(BbvaColors.Accent.Value01(), BbvaColors.Accent.Value02(color), BbvaColors.Accent.Value03(),
                        BbvaColors.Accent.Value04(), BbvaColors.Accent.Value05(), BbvaColors.Accent.Value06(), BbvaColors.Accent.Value07(),
                        BbvaColors.Accent.Value08(), BbvaColors.Accent.Value09()),
                    BbvaColors.UiSystem(),
                )
            }
            else -> throw IllegalArgumentException("No index $index in this part of InitializerFunction")
        }
    }
}
