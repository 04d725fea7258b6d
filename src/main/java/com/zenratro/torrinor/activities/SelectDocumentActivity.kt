/*
 * Shows the document-type selection screen: a SelectDocumentContextListener is registered at
 * construction, and a back press broadcasts selectedDocumentIteration, which is 0 unless changed,
 * under the extra "selected_document_iteration", then finishes the activity.
 */
package com.zenratro.torrinor.activities

import android.content.Intent
import com.talbetro.vdxpressid.BaseActivity
import com.talbetro.vdxpressid.MutableIntState
import flow.SelectDocumentContextListener

/**
 * Activity used to select the type of document
 */
class SelectDocumentActivity : BaseActivity() {

    companion object {
        internal const val DEFAULT_ITERATION = 0
    }

    /**
     * Sent in the finish broadcast when the back button is pressed
     */
    var selectedDocumentIteration: Int = DEFAULT_ITERATION

    val initialStep: Int = 1

    init {
        addOnContextAvailableListener(SelectDocumentContextListener(this, 0))
    }

    override fun onBackPressed() {
        val intent = Intent("SelectDocumentActivity.finished")
        intent.putExtra("selected_document_iteration", selectedDocumentIteration)
        applicationContext.apply {
            // setPackage limits delivery to receivers in this app's own package, and the broadcast
            // goes out before finish is called.
            intent.setPackage(applicationContext.packageName)
            sendBroadcast(intent)
        }
        finish()
    }

    val broadcastManager = MutableIntState(this)
}
