/*
 * Returns f_2.b()'s string while holding the lock shared by f_2 calls.
 */
package akamai

import com.cyberfend.cyfsecurity.f_2
import security.SecurityLock

public class SensorDataProvider : SensorDataSource {
    public override fun getData(): String = synchronized(SecurityLock::class.java) {
        f_2.b()
    }
}
