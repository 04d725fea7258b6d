/*
 * Function-object predicate that accepts only strings of four or more characters.
 */
package app.crypto2

data object LongerThanThree : (String) -> Boolean {
    override fun invoke(data: String): Boolean {
        return data.length > 3
    }
}
