package app.theme

import androidx.compose.ui.graphics.Color
import h0.c_2

/**
 * Theme color set; nested groups mostly hold plain Long values rather than Color.
 */
data class ExtendedColors(
    val colors: c_2,
    val toolBar: Color,
    val shimmerBase: Color,
    val shimmerHighlight: Color,
    val androidStatusBarColor: Color,
    val surface: BackgroundColors,
    val bg: ButtonColors,
    val text: TextColors,
    val icon: IconColors,
    val border: BorderColors,
    val accent: ColorGroup,
    val uiSystem: UiSystemColors,
) {

    /**
     * Only value02 is kept as a property; the other groups are accepted and not stored.
     */
    class ColorGroup(
        value01: Primary,
        val value02: Alpha,
        value03: Secondary,
        value04: Tertiary,
        value05: Disabled,
        value06: Pressed,
        value07: Focused,
        value08: Hovered,
        value09: Error,
    ) {

        class Primary

        class Alpha(
            val value: Long,
        )

        class Secondary

        class Tertiary

        class Disabled

        class Pressed

        class Focused

        class Hovered

        class Error
    }

    class UiSystemColors

    /**
     * Only alternative, tint and main are readable; the other groups are constructor-only.
     */
    class ButtonColors(
        val alternative: Alternative,
        val tint: Long,
        val main: Main,
        selection: Selection,
        action: Action,
        positive: Positive,
        negative: Negative,
    ) {
        class Main(
            val start: Long,
            val end: Long,
        )

        class Alternative(
            val alpha: Long,
        )

        class Negative

        class Selection

        class Positive

        class Action
    }

    /**
     * None of these groups are kept as properties.
     */
    class BorderColors(
        base: Base,
        main: Main,
        action: Action,
    ) {

        class Main

        class Base

        class Action
    }

    /**
     * Only main is exposed; the other icon groups are not stored.
     */
    class IconColors(
        val main: Main,
        mainInverse: MainInverse,
        action: Action,
        actionSelected: ActionSelected,
        log: Log,
        negative: Negative,
    ) {

        class Main(
            val value: Long,
        )

        class MainInverse

        class Negative

        class Action

        class ActionSelected

        class Log
    }

    class BackgroundColors(
        base: Base,
        foreground: Foreground,
        info: Info,
    ) {

        class Foreground

        class Info

        class Base
    }

    /**
     * Tint values and main, mainInverse and action are stored; actionSelected, log and negative
     * are dropped.
     */
    class TextColors(
        val hoverTint: Long,
        val focusedTint: Long,
        val main: Main,
        val mainInverse: MainInverse,
        val action: Action,
        actionSelected: ActionSelected,
        log: Log,
        negative: Negative,
        val pressedTint: Long,
        val disabledTint: Long,
    ) {

        class Main(
            val value: Long,
        )

        class Negative

        class MainInverse(
            val start: Long,
            val end: Long,
        )

        class ActionSelected

        class Action(
            val start: Long,
            val end: Long,
        )

        class Log
    }
}
