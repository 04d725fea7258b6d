/*
 * Duration presets with values -2, -1 and 0, or any custom value.
 */
package app.message.info

sealed class Duration(val value: Int) {
    object Indefinite : Duration(-2)
    object Short : Duration(-1)
    object Long : Duration(0)
    class Custom(value: Int) : Duration(value)
}
