/*
 * A pass-through activity builds a launch intent from its own extras, starts it for a result, and
 * passes any non-cancelled result back to its caller before finishing. The launch intent is
 * explicit when a class is given under TARGET. Otherwise it is built from ACTION and URI, and TYPE
 * and EXTRAS are then added on top.
 */
package com.rensatec.pluginkit.activity.result

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

internal class ResultHandlerActivity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When TARGET holds a class, ACTION and URI are ignored, and the new intent gets no data URI
    // for TYPE to keep.
    val intent = (intent.getSerializableExtra(TARGET) as Class<*>?)
      ?.let { Intent(this, it) }
      ?: Intent(intent.getStringExtra(ACTION), intent.getParcelableExtra<Uri>(URI))
    // Applied after the data URI is set; setDataAndType keeps the URI in place.
    this.intent.getStringExtra(TYPE)?.let {
      intent.setDataAndType(intent.data, it)
    }
    // this.intent is the incoming launch intent, while the local intent is the one being started.
    this.intent.getBundleExtra(EXTRAS)?.let {
      intent.putExtras(it)
    }
    startActivityForResult(intent, REQUEST_CODE)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
    super.onActivityResult(requestCode, resultCode, intentData)
    // A cancelled result, or one with another request code, sets nothing, so the caller gets the
    // activity's default RESULT_CANCELED.
    if(requestCode == REQUEST_CODE && resultCode != RESULT_CANCELED) {
      // A null data intent becomes an empty one, so setResult always receives an Intent.
      val resultData = intentData ?: Intent()
      setResult(resultCode, resultData)
    }
    finish()
  }

  companion object {
    private const val REQUEST_CODE = 4826
    private const val TARGET = "target"
    private const val ACTION = "action"
    private const val URI = "uri"
    private const val TYPE = "type"
    private const val EXTRAS = "extras"
  }
}
