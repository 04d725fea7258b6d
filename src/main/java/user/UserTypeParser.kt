/*
 * Returns the AccountType whose code equals this string lowercased, or null if none does.
 */
package user

fun String.userTypeOf(): AccountType? {
    return AccountType.values().find {
        it.code == lowercase()
    }
}
