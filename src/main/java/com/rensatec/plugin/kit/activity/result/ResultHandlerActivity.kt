/*
 * Launches another activity for a result and passes that result back to its own caller. onCreate
 * builds the intent from its extras, using a target class if given or else an action and uri, then
 * adds type and extras. onActivityResult copies the outcome and always finishes.
 */
package com.rensatec.plugin.kit.activity.result

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class ResultHandlerActivity : Activity() {
    private val requestCode = 0x12DA

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are skipped, which leaves the default RESULT_CANCELED for the caller.
        if (requestCode == this.requestCode && resultCode != RESULT_CANCELED) {
            val streamedData = data ?: Intent()
            setResult(resultCode, streamedData)
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityClass = intent.getSerializableExtra("target") as Class<*>?

        val newIntent = if (activityClass != null) {
            Intent(this, activityClass)
        } else {
            val action = intent.getStringExtra("action")
            val uri = intent.getParcelableExtra<Uri>("uri")
            Intent(action, uri)
        }

        // setDataAndType keeps the uri, because setType alone would clear it.
        intent.getStringExtra("type")?.let { newIntent.setDataAndType(newIntent.data, it) }
        intent.getBundleExtra("extras")?.let { newIntent.putExtras(it) }

        @Suppress("DEPRECATION")
        startActivityForResult(newIntent, requestCode)
    }
}
