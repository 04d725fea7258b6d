/*
 * Defines the theme's color set as nested holder classes under a data class that also carries
 * Material Colors. Many nested classes are empty, and many constructor parameters are not stored,
 * so only the groups declared with val can be read back. The nested classes are not data classes,
 * so the outer class's generated equals compares those groups by reference.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.material.Colors

/**
 * Theme color set; nested groups hold Compose Color values.
 */
data class BbvaColors(
    val colors: Colors,
    val toolBar: Color,
    val shimmerBase: Color,
    val shimmerHighlight: Color,
    val androidStatusBarColor: Color,
    val surface: Surface,
    val background: Background,
    val text: Text,
    val icon: Icon,
    val border: Border,
    val accent: Accent,
    val uiSystem: UiSystem,
) {

    /**
     * Of the nine parameters, only value02 is kept; the other eight must still be supplied, and
     * they are discarded.
     */
    class Accent(
        value01: Value01,
        val value02: Value02,
        value03: Value03,
        value04: Value04,
        value05: Value05,
        value06: Value06,
        value07: Value07,
        value08: Value08,
        value09: Value09,
    ) {

        /**
         * Value01 and the other empty Value classes hold no data; their instances only satisfy
         * Accent's constructor.
         */
        class Value01

        /**
         * default is the only accent color that can be read from the set.
         */
        class Value02(
            val default: Color,
        )

        class Value03

        class Value04

        class Value05

        class Value06

        class Value07

        class Value08

        class Value09
    }

    /**
     * Holds nothing, yet the outer data class still requires an instance.
     */
    class UiSystem

    /**
     * Only alternative, disabled and main are readable; the other groups are constructor-only.
     */
    class Background(
        val alternative: Alternative,
        val disabled: Color,
        val main: Main,
        selection: Selection,
        action: Action,
        positive: Positive,
        negative: Negative,
    ) {
        /**
         * Pairs a default color with a pressed color, the same shape as Text.MainInverse and
         * Text.Action.
         */
        class Main(
            val default: Color,
            val pressed: Color,
        )

        class Alternative(
            val default: Color,
        )

        class Negative

        class Selection

        class Positive

        class Action
    }

    /**
     * Keeps none of its three arguments, so a Border instance exposes no colors.
     */
    class Border(
        base: Base,
        main: Main,
        action: Action,
    ) {

        class Main

        class Base

        class Action
    }

    /**
     * Only main is stored; the other five groups are dropped after construction.
     */
    class Icon(
        val main: Main,
        mainInverse: MainInverse,
        action: Action,
        actionSelected: ActionSelected,
        log: Log,
        negative: Negative,
    ) {

        class Main(
            val default: Color,
        )

        class MainInverse

        class Negative

        class Action

        class ActionSelected

        class Log
    }

    /**
     * Like Border, it keeps nothing it receives.
     */
    class Surface(
        base: Base,
        foreground: Foreground,
        info: Info,
    ) {

        class Foreground

        class Info

        class Base
    }

    /**
     * primary, disabled, input, onColor, main, mainInverse and action are stored; actionSelected, log and negative
     * are dropped.
     */
    class Text(
        val primary: Color,
        val disabled: Color,
        val main: Main,
        val mainInverse: MainInverse,
        val action: Action,
        actionSelected: ActionSelected,
        log: Log,
        negative: Negative,
        val input: Color,
        val onColor: Color,
    ) {

        class Main(
            val default: Color,
        )

        class Negative

        class MainInverse(
            val default: Color,
            val pressed: Color,
        )

        class ActionSelected

        class Action(
            val default: Color,
            val pressed: Color,
        )

        class Log
    }
}
