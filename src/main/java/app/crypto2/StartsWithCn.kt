/*
 * Tests case-insensitively for a leading "CN="; the input needs at least three characters.
 */
package app.crypto2

data object StartsWithCn : (String) -> Boolean {
    override fun invoke(data: String): Boolean {
        data.substring(0, 3).also { substring ->
            return substring.equals("CN=", true)
        }
    }
}
