package crypto.gateway

import app.result5.Result2
import geofencing.error.HttpErrorInfo

public interface CipherGateway {

    /**
     * Success carries no value; failure reports an HttpErrorInfo. The audio may be null.
     */
    public suspend fun uploadVideo(
        token: String,
        video: ByteArray,
        audio: ByteArray?
    ): Result2<Unit, HttpErrorInfo>

}
