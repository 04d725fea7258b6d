package torrinor.flow

import android.content.IntentFilter
import android.nfc.NfcAdapter
import androidx.core.content.ContextCompat
import com.talbetro.vdxpressid.BaseActivity
import com.zenratro.torrinor.R
import com.zenratro.torrinor.activities.SelectDocumentActivity
import reader.NfcReaderCallback
import steps.ActivityStepCallbacks

class SelectDocumentLifecycle(val activity: BaseActivity, mode: Int) : ActivityStepCallbacks() {
    val mode = mode
    override fun onResume() {
        when (mode) {
            0 -> {
                val selectDocumentActivity = activity as SelectDocumentActivity
                // Reapplies the activity's own orientation on every resume.
                selectDocumentActivity.requestedOrientation = selectDocumentActivity.screenOrientation
                // Keep the screen on and dismiss the keyguard
                selectDocumentActivity.window.addFlags(128)
                selectDocumentActivity.window.addFlags(4194304)
                // Devices without NFC return null and skip reader mode; the 256 flag value is
                // passed through unchanged.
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
                // Clears the same two flags added in onResume so they don't outlive the visible
                // screen.
                selectDocumentActivity.window.clearFlags(128)
                selectDocumentActivity.window.clearFlags(4194304)
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        when (mode) {
            // Unregisters the receiver registered in onCreate; only mode 0 registered one.
            0 -> (activity as SelectDocumentActivity).applicationContext.unregisterReceiver(
                (activity as SelectDocumentActivity).broadcastHelper
            )

            else -> {}
        }
    }

    override fun onCreate() {
        when (mode) {
            0 -> {
                val selectDocumentActivity = activity as SelectDocumentActivity
                selectDocumentActivity.setContentView(R.layout.vd_torrinor_document_selector_activity)
                val applicationContext = selectDocumentActivity.applicationContext
                // Registers for the finish broadcast on the application context; the flag value 4
                // is passed as given.
                val filter = IntentFilter("TorriNorActivity.finishActivity")
                ContextCompat.registerReceiver(
                    applicationContext,
                    selectDocumentActivity.broadcastHelper,
                    filter,
                    4
                )
                selectDocumentActivity.documentsIteration =
                    selectDocumentActivity.intent.getIntExtra("obtain_documents_iteration", 0)
                val iterations = DocumentSelectionState.iterations
                val documents = iterations[selectDocumentActivity.documentsIteration].documents
                val countries = iterations[selectDocumentActivity.documentsIteration].countries
                // The shared catalog and the fragment get the same document list for this
                // iteration.
                DocumentCatalog.currentDocuments = documents
                val iteration = selectDocumentActivity.documentsIteration
                val fragment = DocumentSelectorFragment()
                fragment.documents = documents
                fragment.filterCountries = countries
                fragment.iteration = iteration
                selectDocumentActivity.showFragment(
                    R.id.vd_torrinor_select_document_activity_fragment_id,
                    fragment
                )
            }
            else -> {}
        }
    }

    override fun applyResourceSettings() {
        when (mode) {
            // Only mode 1 applies resource settings.
            1 -> androidx.preference.a_2.k(activity.resources)
            else -> {}
        }
    }
}
