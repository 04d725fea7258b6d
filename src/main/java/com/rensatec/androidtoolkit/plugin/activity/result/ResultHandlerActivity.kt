package com.rensatec.androidtoolkit.plugin.activity.result

import app.activityresult.ActivityResult
import app.activityresult.ResultCallbackHolder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import errors.ErrorCode2

/**
 * Internal Activity which handles [Activity.startActivityForResult] to further get the result from
 * one [Activity] to send to another one.
 *
 * It uses the [ResultCallbackHolder] global static variable to call the callback, resulting in a [ActivityResult] object
 * with either the Activity result code and the returned data; the canceled case or any launch error
 */
internal class ResultHandlerActivity : Activity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 4826 must match the request code passed to startActivityForResult in onCreate.
        if (requestCode == 4826) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // Clearing the holder before calling the callback makes sure each callback fires
                // at most once.
                ResultCallbackHolder.callback?.let { callback ->
                    ResultCallbackHolder.callback = null
                    callback(ActivityResult.Failure(ErrorCode2.ErrorCanceled))
                }
            } else {
                // A missing result Intent becomes an empty Intent, so Success always carries
                // non-null data.
                val result = data ?: Intent()
                ResultCallbackHolder.callback?.let { callback ->
                    ResultCallbackHolder.callback = null
                    callback(ActivityResult.Success(resultCode, result))
                }
            }
        }

        // this activity is finished in every case
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // we don't want to handle the case where the activity was restored
        if (savedInstanceState != null) {
            // After a restore, the launched activity's result still comes back through
            // onActivityResult, so launching again would start it twice.
            return
        }

        // An explicit "target" class wins; only when it is absent are "action" and "uri" used.
        val launchIntent = (intent.getSerializableExtra("target") as Class<*>?)
            ?.let { targetClass -> Intent(this, targetClass) }
            ?: let {
                val action = intent.getStringExtra("action")
                val uri = intent.getParcelableExtra<Uri>("uri")
                Intent(action, uri)
            }

        // setDataAndType keeps any data URI already set on the launchIntent.
        intent.getStringExtra("type")?.let { type -> launchIntent.setDataAndType(launchIntent.data, type) }
        intent.getBundleExtra("extras")?.let(launchIntent::putExtras)

        try {
            startActivityForResult(launchIntent, 4826)
        } catch (e: ActivityNotFoundException) {
            ResultCallbackHolder.callback?.let { callback ->
                ResultCallbackHolder.callback = null
                callback(ActivityResult.Failure(ErrorCode2.ErrorNotAvailable))
            }
            finish()
        } catch (e: Exception) {
            ResultCallbackHolder.callback?.let { callback ->
                ResultCallbackHolder.callback = null
                callback(ActivityResult.Failure(ErrorCode2.ErrorNotSupported))
            }
            finish()
        }
    }
}
