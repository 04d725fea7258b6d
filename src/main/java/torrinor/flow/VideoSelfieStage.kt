/*
 * A capture-flow stage for video selfies. start, guarded by running, tells preparer first. It then
 * launches a document-type request with a null first argument on CommunicationScope, and the
 * result goes to VideoSelfieConfigCallback. stop marks the stage stopped and ends the video
 * capture only if start ran.
 */
package torrinor.flow

import app.mlkit.DelegatingAdapter
import android.content.Context
import com.talbetro.vdvideoselfiecapture.VDVideoSelfieCapture
import com.zenratro.torrinor.model.VDTorriNorViewModel
import communication.CommunicationScope
import communication.getDocumentType
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class VideoSelfieStage(context: Context, model: VDTorriNorViewModel) : BaseCapture(context, model) {
    val simpleName = VideoSelfieStage::class.java.kotlin.simpleName
    val running = AtomicBoolean(false)
    val callback = SelfieVideoListener(this)
    var token: String? = null



    override fun start() {
        if (running.compareAndSet(false, true)) {
            preparer.onResult(this)
            val delegate = VideoSelfieConfigCallback(this)
            val adapter = DelegatingAdapter(delegate, 3)
            // Runs asynchronously. If stop comes before the request ends, stopped is already true
            // when results arrive.
            CommunicationScope.scope.launch { getDocumentType(null, adapter) }

        }
    }

    override fun stop() {
        stopped = true
        // compareAndSet lets only one stop call reach the capture library per started run.
        if (running.compareAndSet(true, false)) {
            VDVideoSelfieCapture.stop(context)
        }
    }




}
