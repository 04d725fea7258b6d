package app.ui.carousel

import app.theme.ExtendedColors
import app.user.AppUtils
import f1.x_2

// The rest of the merged InitializerFunction: index 5 (AppUtils.policy, which no file holds) and
// any index above 6 (the theme's default extended colours, on Compose Material's internal colour
// classes h0.d_2 and f1.x_2).
internal fun initializerFunctionRest(index: Int): Any? {
    if (index == 5) return AppUtils.policy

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
