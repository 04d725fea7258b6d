/*
 * Holds shared theme defaults: a zero default value and a TextStyle instance created once when the
 * object loads.
 */
package app.theme2

import f2.d0_2

internal object ThemeDefaults {
    const val DEFAULT_VALUE = 0

    val TextStyle = d0_2()
}
