/*
 * Function object that strips one leading "CN=" from a string, matching case exactly.
 */
package app.crypto2

data object RemoveCnPrefix : (String) -> String {
    override fun invoke(data: String): String {
        return data.removePrefix("CN=")
    }
}
