package detection

import app.contextdata.PermissionCallback
import communication.CommunicationScope
import communication.UploadProcessInformationCall
import kotlinx.coroutines.launch
import torrinor.flow.FlowResultCallback
import torrinor.flow.NfcScanSession

/**
 * The contextual data stage's collector callback (NfcScanSession mode 1; held nowhere, written from
 * its caller and its kind-5 sibling in DelegatingHandler): the device and location data that the
 * collector gives go to the service as the process information, each value as text, and the answer
 * reaches the session; the collector's end lets the session start again.
 */
internal class TagDetectionCallback(private val session: NfcScanSession, private val kind: Int) : PermissionCallback.Callback {
    override fun onDataReady(values: HashMap<*, *>) {
        val data = values.entries.associate { (key, value) -> key.toString() to value.toString() }
        CommunicationScope.scope.launch(block = UploadProcessInformationCall(data, FlowResultCallback(session)))
    }

    override fun onFinished() {
        session.started.set(false)
    }
}
