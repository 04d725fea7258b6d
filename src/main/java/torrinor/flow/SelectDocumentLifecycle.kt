/*
 * Supplies activity lifecycle steps for two modes. Mode 0 drives SelectDocumentActivity, and mode
 * 1 acts only in applyOrientation. In mode 0, setUpLayout registers the finish receiver and shows
 * the document selector fragment for the current iteration. onResume and onPause add and clear
 * window flags, and clearPresenter unregisters the receiver, so setUpLayout must run before
 * clearPresenter.
 */
package torrinor.flow

import android.content.IntentFilter
import android.nfc.NfcAdapter
import androidx.core.content.ContextCompat
import com.talbetro.vdxpressid.BaseActivity
import com.zenratro.torrinor.R
import com.zenratro.torrinor.activities.SelectDocumentActivity
import com.zenratro.activity.DasActivity.ReaderModeCallback as NfcReaderCallback
import lifecycle.ActivityStepCallbacks

class SelectDocumentLifecycle(val activity: BaseActivity, mode: Int) : ActivityStepCallbacks {
    val mode = mode
    override fun onResume() {
        when (mode) {
            0 -> {
                val selectDocumentActivity = activity as SelectDocumentActivity
                // initialStep is applied directly as the requested orientation value.
                selectDocumentActivity.requestedOrientation = selectDocumentActivity.initialStep
                // Keep the screen on and dismiss the keyguard
                selectDocumentActivity.window.addFlags(128)
                selectDocumentActivity.window.addFlags(4194304)
                // A device without NFC returns a null adapter, so reader mode is skipped.
                NfcAdapter.getDefaultAdapter(selectDocumentActivity)
                    ?.enableReaderMode(selectDocumentActivity, NfcReaderCallback(), 256, null)
            }
            else -> {}
        }
    }

    override fun onPause() {
        when (mode) {
            0 -> {
                val selectDocumentActivity = activity as SelectDocumentActivity
                // These are the same two flags that onResume adds.
                selectDocumentActivity.window.clearFlags(128)
                selectDocumentActivity.window.clearFlags(4194304)
            }
            else -> {}
        }
    }

    override fun clearPresenter() {
        when (mode) {
            // This unregisters the receiver registered in setUpLayout. Calling it without that
            // registration throws IllegalArgumentException.
            0 -> (activity as SelectDocumentActivity).applicationContext.unregisterReceiver(
                (activity as SelectDocumentActivity).broadcastManager
            )

            else -> {}
        }
    }

    override fun setUpLayout() {
        when (mode) {
            0 -> {
                val selectDocumentActivity = activity as SelectDocumentActivity
                selectDocumentActivity.setContentView(R.layout.vd_torrinor_document_selector_activity)
                val applicationContext = selectDocumentActivity.applicationContext
                val filter = IntentFilter("TorriNorActivity.finishActivity")
                // The receiver is registered on the application context, which is the same context
                // clearPresenter unregisters it from.
                ContextCompat.registerReceiver(
                    applicationContext,
                    selectDocumentActivity.broadcastManager,
                    filter,
                    4
                )
                // Example: an intent without obtain_documents_iteration gives 0, so the first
                // entry of SharedState.entries supplies the types and countries. An iteration past
                // the end of the list throws.
                selectDocumentActivity.selectedDocumentIteration =
                    selectDocumentActivity.intent.getIntExtra("obtain_documents_iteration", 0)
                val iterations = SharedState.entries as List<DocumentSelectorConfig>
                val documents = iterations[selectDocumentActivity.selectedDocumentIteration].availableTypes
                val countries = iterations[selectDocumentActivity.selectedDocumentIteration].countries
                // The document types are stored in DocumentCatalog as well as passed to the
                // fragment.
                DocumentCatalog.currentDocuments = documents
                val iteration = selectDocumentActivity.selectedDocumentIteration
                val fragment = DocumentSelectorFragment()
                fragment.availableTypes = documents
                fragment.supportedIsoCodes = countries
                fragment.documentIteration = iteration
                selectDocumentActivity.addFragmentToBackStack(
                    R.id.vd_torrinor_select_document_activity_fragment_id,
                    fragment
                )
            }
            else -> {}
        }
    }

    override fun applyOrientation() {
        when (mode) {
            1 -> androidx.preference.a_2.k(activity.resources)
            else -> {}
        }
    }
}
