package app.device

import app.result4.Result2
import app.uid.UidManager

/**
 * [DeviceIdSource] backed by the [UidManager]
 */
internal class DeviceUidProvider : DeviceIdSource {

    //region Methods
    /*Calls the UidManager obtaining the current UId provided if it's persistent or not */
    override fun getPersistentUid(): Result2<String> {
        // true asks the UidManager for the persistent UID, whose value may be null.
        return UidManager.getUid(true)
    }

    /*Calls the UidManager obtaining the current UId provided if it's persistent or not */
    override fun getTransientUid(): Result2<String> {
        // false asks for the transient UID, typed here as non-null.
        return UidManager.getUid(false)
    }
    //endregion

}
