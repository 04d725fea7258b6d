/*
 * Fetches files through a use case built by a screen factory and reports outcomes as published
 * actions. The folder name and default headers arrive by injection under the keys "folder" and
 * "headers". The use case is built lazily from the folder name, so that name must be injected
 * before fetchFile or dispose first touch it.
 */
package app.filefetcher

import android.app.Activity
import action.ActionKey
import component.BaseComponent
import app.file.FileFetchError
import app.file.FileRequest
import app.file.FileResponse
import app.file.StoreParams
import app.screen.DefaultScreenFactory
import app.screen.ScreenFactory
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import network2.NetworkClient

class FileFetcherComponent(
  private val worker: NetworkClient,
  context: Activity
) : BaseComponent() {
  private lateinit var folderName: String
  private lateinit var headers: HashMap<String, String>

  private val repository: ScreenFactory = DefaultScreenFactory(
    context,
    worker
  )

  /**
   * Reading folderName before injection has set it throws UninitializedPropertyAccessException.
   */
  private val useCase: UseCase<FileRequest, FileResponse> by lazy {
    repository.create(
      StoreParams(folderName)
    )
  }

  init {
    inject<String>({ folderName = it }, "folder")
    inject<HashMap<String, String>>({ headers = it }, "headers")
  }

  override fun dispose() {
    super.dispose()
    useCase.cancel()
  }

  override val id: String = "component-dm-filefetcher"

  /**
   * Results come back only through ON_FETCH_SUCCESS or ON_FETCH_ERROR; the method itself returns
   * nothing.
   */
  fun fetchFile(request: FileRequest) {
    val successCallback = object : UseCase.SuccessListener {
      override fun onSuccess(result: Any?) {
        // The cast throws ClassCastException if the use case hands back anything other than a
        // FileResponse.
        publish(ON_FETCH_SUCCESS, result as FileResponse)
      }
    }
    val errorCallback = object : UseCase.ErrorListener {
      override fun onError(throwable: Throwable) {
        publish(
          ON_FETCH_ERROR,
          FileFetchError(request.actionResult, throwable.message)
        )
      }
    }
    // The request is copied with the injected headers merged in. On a duplicate key the injected
    // value wins, so {"a":"1"} + {"a":"2"} sends "2".
    useCase.execute(
      FileRequest(
        request.actionResult,
        request.url,
        request.fileName,
        request.fileType,
        request.requestHeaders + headers
      ),
      successCallback,
      errorCallback
    )
  }

  companion object {
    val ON_FETCH_SUCCESS = ActionKey<FileResponse>("on-fetch-success")
    val ON_FETCH_ERROR = ActionKey<FileFetchError>("on-fetch-error")
  }
}
