/*
 * Lets a web caller pick one file through the system content picker and returns its name, size,
 * best-effort filesystem path, extension and Base64 bytes as JSON. dispatch needs a current
 * Activity from the tracker, configures a GET_CONTENT launcher from the requested content type,
 * sets its callback and then launches it, so all later work happens in that callback. On success a
 * main-scope coroutine queries display metadata, resolves a path by URI kind, reads the whole
 * stream on the IO dispatcher and sends either one result or one error through the sender.
 */
package app.filefetch

import activity.tracker.ActivityTracker2
import app.activityresult.ActivityResult
import app.activityresult.ResultLauncherFactory
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import com.rensatec.plugin.filefetcher.model.FetchDTO
import errors.ErrorCode2
import filesource.FilePathResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.plugin.ResultSender
import serializer.JsonSerializer
import web.handler.BaseWebHandler

class FetchCommand(private val picker:ResultLauncherFactory)
    : BaseWebHandler<FetchDTO>(FetchDTO::class.java, JsonSerializer()) {
    /**
     * Coroutines started here run on the main thread; only the stream read below switches to the
     * IO dispatcher.
     */
    private val scope = MainScope()
    override fun dispatch(
        param: FetchDTO,
        callback: ResultSender
    ) {
        // Without a current Activity there is nothing to launch the picker from, so the request
        // fails with not-available and returns before any launcher is configured.
        val currentActivity = ActivityTracker2.getInstance().getCurrentActivity() as Activity?
            ?: run {
                callback.error(ErrorCode2.ErrorNotAvailable)
                return
            }
        val launcher = picker.configure {
            action = Intent.ACTION_GET_CONTENT
            type = param.contentType
            categories = listOf(Intent.CATEGORY_OPENABLE)
        }
        // A Success without a data URI reports a default error, a Failure reports canceled, and
        // any other result kind sends nothing.
        launcher.callback = { result ->
            if (result is ActivityResult.Success) {
                val resultUri =result.data.data
                if (resultUri != null){
                    scope.launch {
                        val jsonObject = JSONObject()
                        // Display name and size come from the provider's openable columns, and a
                        // null query result falls back to an empty name and zero size.
                        val (name,size) = mApplication.contentResolver.query(resultUri, arrayOf(
                            OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
                        ), null,null,null)?.use { cursor ->
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                            // An empty cursor takes the same fallback as a missing cursor.
                            if (!cursor.moveToFirst()) return@use null
                            Pair(cursor.getString(nameIndex),cursor.getLong(sizeIndex))
                        } ?: Pair("",0L)
                        jsonObject.put("name", name)
                        jsonObject.put("size", size)

                        // Path resolution is best effort: any exception from a resolver becomes a
                        // null path instead of failing the request. Branches are tested in order,
                        // so a URI matching one of the document providers never reaches the
                        // generic content branch.
                        val path = runCatching {
                            when {
                                // ExternalStorageProvider
                                FilePathResolver.isExternalStorageDocument(resultUri) -> {
                                    FilePathResolver.getExternalStoragePath(resultUri)
                                }
                                // DownloadsProvider
                                FilePathResolver.isDownloadsDocument(resultUri) -> {
                                    FilePathResolver.getDownloadsPath(mApplication, resultUri)
                                }
                                // MediaProvider
                                FilePathResolver.isMediaDocument(resultUri) -> {
                                    FilePathResolver.getMediaPath(mApplication, resultUri)
                                }
                                FilePathResolver.isLocalFileUri(resultUri) -> {
                                    FilePathResolver.getDriveFilePath(mApplication, resultUri)
                                }
                                // Other content URIs
                                "content".equals(resultUri.scheme, ignoreCase = true) -> {
                                    // For other content URIs, the Photos authority uses its last
                                    // path segment as the path, and on API level N or later the
                                    // media store lookup is used instead of the data-column query.
                                    when {
                                        "com.google.android.apps.photos.content" == resultUri.authority -> {
                                            resultUri.lastPathSegment
                                        }
                                        FilePathResolver.isLocalFileUri(resultUri) -> {
                                            FilePathResolver.getDriveFilePath(
                                                mApplication,
                                                resultUri
                                            )
                                        }
                                        Build.VERSION_CODES.N <= Build.VERSION.SDK_INT -> {
                                            FilePathResolver.getMediaStorePath(
                                                mApplication,
                                                resultUri
                                            )
                                        }
                                        else -> {
                                            FilePathResolver.getDataColumn(
                                                mApplication,
                                                resultUri,
                                                null,
                                                null
                                            )
                                        }
                                    }
                                }
                                "file".equals(resultUri.scheme, ignoreCase = true) -> resultUri.path
                                else -> null
                            }
                        }.getOrNull()
                        jsonObject.put("path", path)
                        // The extension is derived from the resolved path, for example a path
                        // ending in a.pdf gives pdf, and a null extension is stored as an empty
                        // string.
                        val extension = MimeTypeMap.getFileExtensionFromUrl(path)
                        jsonObject.put("extension", extension?:"")
                        // The whole file is read into memory and encoded without line breaks; if
                        // the stream cannot be opened, base64 stays null and a default error is
                        // sent instead of a result.
                        val base64 = withContext(Dispatchers.IO){
                            mApplication.contentResolver.openInputStream(resultUri)?.use {
                                Base64.encodeToString(it.readBytes(),Base64.NO_WRAP)
                            }
                        }
                        if (base64 != null){
                            jsonObject.put("fileBase64", base64)
                            callback.sendResult(0, jsonObject)
                        } else {
                            callback.error(ErrorCode2.ErrorDefault)
                        }
                    }
                }else{
                    callback.error(ErrorCode2.ErrorDefault)
                }
            }else if (result is ActivityResult.Failure){
                callback.error(ErrorCode2.ErrorCanceled)
            }
        }
        launcher.launch(currentActivity)
    }
}
