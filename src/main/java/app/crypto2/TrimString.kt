/*
 * Function object that returns the string without leading and trailing whitespace.
 */
package app.crypto2

data object TrimString : (String) -> String {
    override operator fun invoke(data: String): String {
        return data.trim()
    }
}
