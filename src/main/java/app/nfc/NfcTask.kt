/*
 * Runs one of two NFC steps as a Runnable, chosen by taskType. With type 0 it copies the
 * reader-helper values held statically on NfcListenerActivity into the scan fragment's MRZ data.
 * It then sets a password type on the fragment's reader and either starts reading or opens a BAC
 * or CAN dialog, and fills the requested field list. If the activity is not active yet, it reposts
 * the activity's poll runnable instead. Any other type posts a CallbackRunnable to the UI thread,
 * collects four success keys from the card reader's values, hands the reader's result to the
 * static session and finishes the listener activity.
 */
package app.nfc

import com.talbetro.vdnfcscanner.NfcScanFragment
import com.talbetro.vdnfcscanner.activities.NfcListenerActivity
import com.google.crypto.tink.shaded.protobuf.i1_2
import nfc.CallbackRunnable
import nfc.NfcPatterns
import nfc.NfcScanner
import torrinor.flow.ScanResultListener

/**
 * The meaning of target depends on taskType: 0 expects an NfcListenerActivity, any other value an
 * NfcScanFragment; a mismatch throws ClassCastException.
 */
class NfcTask(
    @JvmField val target: Any,
    private val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> { // applies the document data and configures the NFC reader
                val activity = target as NfcListenerActivity
                // While active is false the else branch reposts pollRunnable, so this check
                // repeats; once configuration below finishes, active is cleared and later runs
                // take the polling branch unless it is set true again.
                if (NfcListenerActivity.active) {
                    val data = activity.scanFragment.mrzData
                    val helper = NfcListenerActivity.readerHelper
                    
                    // mrzData receives values passed through NfcPatterns.clean, whereas the reader
                    // fields assigned further down get the raw helper values.
                    data.documentNumber = NfcPatterns.clean(helper.documentNumber)
                    data.dateOfBirth = NfcPatterns.clean(helper.dateOfBirth)
                    data.dateOfExpiry = NfcPatterns.clean(helper.dateOfExpiry)
                    data.canNumber = NfcPatterns.clean(helper.canNumber)
                    
                    val docExpiryMap = NfcPatterns.parseExpiryDate(helper.dateOfExpiry)
                    if (docExpiryMap != null) {
                        val year = docExpiryMap["year"]
                        val month = docExpiryMap["month"]
                        val day = docExpiryMap["day"]
                    }
                    
                    val docBirthMap = NfcPatterns.parseBirthDate(helper.dateOfBirth)
                    if (docBirthMap != null) {
                        val year = docBirthMap["year"]
                        val month = docBirthMap["month"]
                        val day = docBirthMap["day"]
                    }
                    
                    // With CAN use and a valid document number plus both dates, passwordType
                    // becomes 2 and reading starts at once. Otherwise the fragment's
                    // requiresDateOfBirth decides: false opens the BAC dialog, true sets
                    // passwordType 1 and checks the CAN.
                    if (helper.usesCan) {
                         val reader = activity.scanFragment.nfcReader
                         reader.accessType = activity.scanFragment.documentType
                         // The null check runs first so matcher never receives null. Example: a
                         // matching number with a dateOfExpiry that fails isValidDate drops to the
                         // requiresDateOfBirth branch.
                         if (helper.documentNumber != null && 
                             NfcPatterns.DOCUMENT_NUMBER_PATTERN.matcher(helper.documentNumber).matches() && 
                             NfcPatterns.isValidDate(helper.dateOfBirth) && 
                             NfcPatterns.isValidDate(helper.dateOfExpiry)) {
                             activity.scanFragment.showReadingState()
                             // dialogOpen is a static flag on NfcScanFragment, set together with
                             // showReadingState in every path that starts reading without asking
                             // the user.
                             NfcScanFragment.dialogOpen = true
                             reader.documentNumber = helper.documentNumber
                             reader.dateOfBirth = helper.dateOfBirth
                             reader.dateOfExpiry = helper.dateOfExpiry
                             reader.canNumber = helper.canNumber
                             reader.passwordType = 2
                         } else if (!activity.scanFragment.requiresDateOfBirth()) {
                             activity.scanFragment.showBacDialog()
                         } else {
                             activity.scanFragment.nfcReader.passwordType = 1
                             // A CAN is used only when it is non-null and matches
                             // ACCESS_NUMBER_PATTERN in full; anything else, including null, opens
                             // the CAN dialog so it can be entered.
                             if (helper.canNumber != null && NfcPatterns.ACCESS_NUMBER_PATTERN.matcher(helper.canNumber).matches()) {
                                 activity.scanFragment.showReadingState()
                                 NfcScanFragment.dialogOpen = true
                                 activity.scanFragment.nfcReader.canNumber = helper.canNumber
                             } else {
                                 activity.scanFragment.showCanDialog()
                             }
                         }
                    } else {
                         // Without CAN use only requiresDateOfBirth matters: false sets
                         // passwordType 2 and opens the BAC dialog, true sets passwordType 1 and
                         // applies the same CAN check as above.
                         if (!activity.scanFragment.requiresDateOfBirth()) {
                             activity.scanFragment.nfcReader.passwordType = 2
                             activity.scanFragment.showBacDialog()
                         } else {
                             activity.scanFragment.nfcReader.passwordType = 1
                             if (helper.canNumber != null && NfcPatterns.ACCESS_NUMBER_PATTERN.matcher(helper.canNumber).matches()) {
                                 activity.scanFragment.showReadingState()
                                 NfcScanFragment.dialogOpen = true
                                 activity.scanFragment.nfcReader.canNumber = helper.canNumber
                             } else {
                                 activity.scanFragment.showCanDialog()
                             }
                         }
                     }
                    
                    // A non-null pendingTags replaces requestedFields entirely. Otherwise the
                    // twelve default field names are appended with add, which keeps whatever the
                    // list already held.
                    val dataGroups = NfcListenerActivity.pendingTags
                    val nfcParameters = activity.scanFragment.nfcReader
                    if (dataGroups != null) {
                        nfcParameters.requestedFields = dataGroups
                    } else {
                        nfcParameters.requestedFields.add("DG1_NAME")
                        nfcParameters.requestedFields.add("DG1_SURNAME")
                        nfcParameters.requestedFields.add("DG1_DOB")
                        nfcParameters.requestedFields.add("DG1_DOE")
                        nfcParameters.requestedFields.add("DG1_DOC_NUMBER")
                        nfcParameters.requestedFields.add("DG1_DOC_TYPE")
                        nfcParameters.requestedFields.add("DG1_ISSUER")
                        nfcParameters.requestedFields.add("DG1_NATIONALITY")
                        nfcParameters.requestedFields.add("DG1_OPT_DATA")
                        nfcParameters.requestedFields.add("DG1_SEX")
                        nfcParameters.requestedFields.add("DG11_PERS_NUM")
                        nfcParameters.requestedFields.add("DG1_ICAO_NAME")
                    }
                    
                    // Clearing active and removing queued pollRunnable callbacks ends the polling
                    // loop now that the reader is configured.
                    NfcListenerActivity.active = false
                    activity.handler.removeCallbacks(activity.pollRunnable)
                } else {
                    activity.handler.post(activity.pollRunnable)
                }
            }
            else -> { // publishes the scan result and closes the activity
                val scanFragment = target as NfcScanFragment
                // activity!! throws NullPointerException if the fragment is no longer attached;
                // the CallbackRunnable receives this task and 0 and runs on the UI thread.
                scanFragment.activity!!.runOnUiThread(CallbackRunnable(this, 0))
                
                // The safe-cast target is nullable, so a null certificate yields null, but a
                // non-null certificate of another type throws ClassCastException.
                val certificateDVC = scanFragment.cardReader.certificate as i1_2?
                if (certificateDVC != null) {
                    certificateDVC.let {
                        val listenerActivity = scanFragment.listenerActivity
                        val listenerClass = listenerActivity.javaClass
                        val publisher = NfcListenerActivity.session
                        val callback = publisher.javaClass
                        val reader = (NfcScanner.engine as ScanResultListener).javaClass
                    }
                }
                
                val activity = scanFragment.listenerActivity
                val reader = scanFragment.cardReader
                
                reader.javaClass
                
                // Only these four keys are copied from the reader's values. Example: values
                // {"BAC_SUCCESS":"true","DG1_NAME":"X"} give successfulData
                // {"BAC_SUCCESS":"true"}; a matching key whose value is not a String throws on the
                // cast.
                val successfulEvents = ArrayList<String>()
                successfulEvents.add("PACE_SUCCESS")
                successfulEvents.add("BAC_SUCCESS")
                successfulEvents.add("EAC_SUCCESS")
                successfulEvents.add("AA_SUCCESS")
                
                val successfulData = HashMap<String, String?>()
                // Unchecked cast: a values object that is not a Map throws here, before any result
                // is published.
                val dataMap = reader.values as Map<String, Any?>
                for (key in dataMap.keys) {
                    if (successfulEvents.contains(key)) {
                        successfulData.put(key, dataMap.get(key) as String?)
                    }
                }
                
                val dataGroups = reader.arrayList as ArrayList<*>
                
                val listener = activity.javaClass
                val publisher = NfcListenerActivity.session
                publisher.javaClass
                (NfcScanner.engine as ScanResultListener).javaClass
                // The reader's result is handed to processScanRequest before finish, so the
                // session gets the payload while the listener activity is still open.
                var payload = reader.result
                publisher.processScanRequest(payload)
                activity.finish()
            }
        }
    }
}
