/*
 * Common contract for stores whose user data is wiped by a suspending clear.
 */
package user.storage

public interface UserDataSource {
    public suspend fun clear()
}
