package app.device

import app.result4.Result2

internal interface DeviceIdSource {
    //region Methods
    /**
     * Gets the persistent device UID
     */
    fun getPersistentUid(): Result2<String>

    /**
     * Gets a temporal uid
     */
    fun getTransientUid(): Result2<String>
    //endregion
}
