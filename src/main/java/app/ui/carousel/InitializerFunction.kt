package app.ui.carousel

import app.theme.ExtendedColors
import app.ui.shortcuts.ShortcutsState
import app.user.AppUtils
import f1.x_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer

// Shared initializer: the index selects which value is produced.
class InitializerFunction(private val index: Int) : Function0<Any?> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Any index outside 0..6 falls through to the extended colors, so a mistyped or negative
        // index never fails and quietly yields colors.
        when(index) {
            // ComponentState is abstract, so it needs an open serializer that picks the concrete
            // subclass at runtime.
            0 -> return PolymorphicSerializer(ComponentState::class)
            // Indices 1 and 2 both yield Unit but stay separate, because callers select purely by
            // number.
            1 -> return Unit
            2 -> return Unit
            3 -> {
                // The two arrays are parallel: the class at position i is encoded with the
                // serializer at position i. The serial name must match the one in already encoded
                // data.
                return SealedClassSerializer("com.rensatec.component.ui.shortcuts.model.ShortcutsState", ShortcutsState::class, arrayOf(ShortcutsState.Loading::class, ShortcutsState.Content::class), arrayOf<KSerializer<*>>(ShortcutsState.Loading.serializer(), ShortcutsState.Content.serializer()))
            }
            // This is evaluated on every call, so it gives the current day in yyyy-MM-dd form,
            // using the device's default locale.
            4 -> return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            // This is read at invoke time, so a later change to AppUtils is picked up.
            5 -> return AppUtils.policy
            6 -> return AppUtils.naturalAuthentication
            else -> {
                // Default extended colors, every color slot gets the same value
                val baseColors = h0.d_2.c()
                val color = x_2.g
                // The nested groups are built first because ExtendedColors takes them only as
                // constructor arguments.
                val backgroundColors = ExtendedColors.BackgroundColors(
                    ExtendedColors.BackgroundColors.Base(),
                    ExtendedColors.BackgroundColors.Foreground(),
                    ExtendedColors.BackgroundColors.Info()
                )
                val buttonColors = ExtendedColors.ButtonColors(
                    ExtendedColors.ButtonColors.Alternative(color),
                    color,
                    ExtendedColors.ButtonColors.Main(color, color),
                    ExtendedColors.ButtonColors.Selection(),
                    ExtendedColors.ButtonColors.Action(),
                    ExtendedColors.ButtonColors.Positive(),
                    ExtendedColors.ButtonColors.Negative()
                )
                val textColors = ExtendedColors.TextColors(
                    color,
                    color,
                    ExtendedColors.TextColors.Value(color),
                    ExtendedColors.TextColors.Range(color, color),
                    ExtendedColors.TextColors.Focus(color, color),
                    ExtendedColors.TextColors.Log(),
                    ExtendedColors.TextColors.Selected(),
                    ExtendedColors.TextColors.Negative(),
                    color,
                    color
                )
                val iconColors = ExtendedColors.IconColors(
                    ExtendedColors.IconColors.Main(color),
                    ExtendedColors.IconColors.MainInverse(),
                    ExtendedColors.IconColors.Action(),
                    ExtendedColors.IconColors.ActionSelected(),
                    ExtendedColors.IconColors.Log(),
                    ExtendedColors.IconColors.Negative()
                )
                val borderColors = ExtendedColors.BorderColors(
                    ExtendedColors.BorderColors.Base(),
                    ExtendedColors.BorderColors.Main(),
                    ExtendedColors.BorderColors.Action()
                )
                val colorGroup = ExtendedColors.ColorGroup(
                    ExtendedColors.ColorGroup.Primary(),
                    ExtendedColors.ColorGroup.Alpha(color),
                    ExtendedColors.ColorGroup.Secondary(),
                    ExtendedColors.ColorGroup.Tertiary(),
                    ExtendedColors.ColorGroup.Disabled(),
                    ExtendedColors.ColorGroup.Pressed(),
                    ExtendedColors.ColorGroup.Focused(),
                    ExtendedColors.ColorGroup.Hovered(),
                    ExtendedColors.ColorGroup.Error()
                )
                // Arguments are positional, so swapping two same-typed color arguments still
                // compiles but changes the theme.
                return ExtendedColors(baseColors, color, color, color, color, backgroundColors, buttonColors, textColors, iconColors, borderColors, colorGroup, ExtendedColors.StateLayer())
            }
        }
    }
}
