package crypto.gateway

import app.result5.Result2
import geofencing.error.HttpErrorInfo

public interface CipherGateway {

    /**
     * Success carries no value; failure reports an HttpErrorInfo. The salt may be null.
     */
    public suspend fun encrypt(
        encodedPublicKey: String,
        data: ByteArray,
        salt: ByteArray?
    ): Result2<Unit, HttpErrorInfo>

}
