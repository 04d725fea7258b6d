/*
 * Each implementation creates the URI that a capture writes to and afterwards gives the file path
 * of that output.
 */
package app.media

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import app.plugin.ResultSender

/**
 * Media destination strategy.
 */
internal interface MediaTarget {
    fun createUri(activity: Activity, callback: ResultSender): Uri?
    fun resolvePath(contentResolver: ContentResolver): String?
}
