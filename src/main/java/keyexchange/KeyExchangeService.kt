package keyexchange

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface KeyExchangeService {
    /**
     * peerKey, salt and iv are optional, so callers may omit them when no prior exchange exists.
     */
    suspend fun exchangeKeys(
        clientId: String,
        publicKey: ByteArray,
        peerKey: ByteArray?,
        salt: ByteArray?,
        iv: ByteArray? = null,
    ): Result2<Unit, HttpErrorInfo>
}
