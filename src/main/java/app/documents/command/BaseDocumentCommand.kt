/*
 * Provides the shared flow for commands that turn a web document into a local file and pass it to
 * the host screen. dispatch first checks for an activity, then launches a coroutine on the default
 * dispatcher that runs the subclass's convertToFile on the IO dispatcher. The Either result
 * decides the reply: a Left becomes code 1 with error JSON, and a Right file goes to the
 * local-file transform only while the screen is started or resumed.
 */
package app.documents.command

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.rensatec.glomohybrid.documents.common.model.LocalFile
import com.rensatec.glomohybrid.documents.plugin.model.DocumentDTO
import app.plugin.ResultSender
import errors.ErrorCode2
import utils.Either
import web.handler.BaseWebHandler
import user.storage.NativeListModalHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

abstract class BaseDocumentCommand(validator: DocumentValidator) :
    BaseWebHandler<DocumentDTO>(DocumentDTO::class.java, validator) {
    private val dispatcher = NativeListModalHelper.analyticsDispatchers
    /**
     * The scope belongs to the command, so replies are sent from this coroutine rather than from
     * the thread that called dispatch.
     */
    private val scope = CoroutineScope(dispatcher.defaultDispatcher())
    private val fileExistsCheck = NativeListModalHelper.networkWorkerKoinComponent.localFileOpenerUseCase

    override fun dispatch(params: DocumentDTO, callback: ResultSender) {
        val activityOpt = bridge.activityProvider
        // If the provider is null or no activity is present, no coroutine is started and the
        // caller gets ErrorNotAvailable.
        if (activityOpt != null && activityOpt.isPresent) {
            scope.launch {
                val result = withContext(dispatcher.ioDispatcher()) {
                    convertToFile(params)
                }

                if (result is Either.Left<Throwable>) {
                    val error = result.error

                    // Only a DocumentException supplies its own JSON, and any other throwable is
                    // reported as the generic exception error.
                    val errorJson = if (error is DocumentException) {
                        error.toJson()
                    } else {
                        ExceptionError.GENERIC.toJson()
                    }

                    callback.sendResult(1, errorJson)
                } else if (result is Either.Right<File>) {
                    val localFile = LocalFile(result.value, params.mimeType)
                    val activity = activityOpt.get() as LifecycleOwner
                    // The host screen has to be started or resumed to handle the file
                    if (activity.lifecycle.currentState in listOf(
                            Lifecycle.State.RESUMED, Lifecycle.State.STARTED
                        ) && fileExistsCheck.transform(localFile)
                    ) {
                        callback.success()
                    } else {
                        callback.sendResult(
                            1,
                            DocumentError.GENERIC.toJson()
                        )
                    }
                }
            }
        } else {
            callback.error(ErrorCode2.ErrorNotAvailable)
        }
    }

    /**
     * Called on the IO dispatcher, where Left is reported as an error and Right continues to the
     * lifecycle check.
     */
    internal abstract suspend fun convertToFile(document: DocumentDTO): Either<Throwable, File>
}
