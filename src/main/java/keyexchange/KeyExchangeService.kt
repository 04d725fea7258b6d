package keyexchange

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface KeyExchangeService {
    /**
     * video, annotations and audio are optional; audio may be omitted.
     */
    suspend fun uploadSelfie(
        token: String,
        selfie: ByteArray,
        video: ByteArray?,
        annotations: ByteArray?,
        audio: ByteArray? = null,
    ): Result2<Unit, HttpErrorInfo>
}
