package torrinor.flow

import com.zenratro.torrinor.TorriNorError
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo
import logging.Logger2
import detection.DetectionError

/**
 * registra el error recibido y avisa del final de la sesion
 */
internal class VerificationResultCallback(private val session : NfcCapture) : GeofenceErrorListener<Any> {

    /**
     * si la sesion se ha detenido informa del error, en caso contrario avisa de que ha terminado
     */
    override fun deliver(result: DetectionError) {
        // The error is logged only when it is present; the outcome is still decided by the stopped
        // flag.
        val thr : HttpErrorInfo? = result.error as HttpErrorInfo?
        if(thr != null) {
            Logger2.log(session.tag, thr.message)
        }
        // A stopped session reports an error even when the call itself succeeded.
        if(session.stopped) {
            session.errorListener.onError(session,TorriNorError.ErrorType.ERROR,"torrinor has stopped")
        } else {
            session.successListener.onSessionReady(session)
        }
    }
}
