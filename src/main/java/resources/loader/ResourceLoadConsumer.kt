package resources.loader

import android.app.Activity
import android.content.ActivityNotFoundException
import share.ShareRequest
import activities.ActivityConsumer
import app.plugin.ResultSender
import errors.ErrorCode2

/**
 * Consumer invocado una vez que se ha establecido la actividad actual.
 *
 * Comparte las fuentes de [sources] mediante el [ResourceSourceHandler].
 * Si bien las API shareIntent no establecen un resultado particular
 * (e.g. confirmar que se compartio satisfactoriamente)
 * se establece el de exito indicando que no hubo ningun error en la operacion.
 *
 * @property handler Handler "propietario" de esta clase lambda que obtiene el comparador de recursos
 * @property sources El [ShareRequest] que contiene las fuentes a comparar
 * @property callback Se establece el resultado de exito o error en este parametro
 */
class ResourceLoadConsumer<T>(
    private val handler: ResourceSourceHandler,
    private val sources: ShareRequest?,
    private val callback: ResultSender
) : ActivityConsumer {

  override fun accept(activity: Activity) {
    try {
      // A null request makes the !! throw, and the generic catch reports it as ErrorDefault. Every
      // content is mapped before share is called, so one unknown source aborts the whole share
      // with ErrorMalformedParam.
      this.handler.loader.share(
          activity,
          this.sources!!.title,
          *this.sources.contents
              .map { ResourceSourceHandler.toSourceSpec(it) }
              .toTypedArray()
      )
      // Success only means share returned without throwing.
      this.callback.success()
    } catch (e: IllegalArgumentException) {
      this.callback.error(ErrorCode2.ErrorMalformedParam)
    } catch (e: UnsupportedOperationException) {
      this.callback.error(ErrorCode2.ErrorNotAvailable)
    } catch (e: ActivityNotFoundException) {
      this.callback.error(ErrorCode2.ErrorNotSupported)
    } catch (e: Exception) {
      this.callback.error(ErrorCode2.ErrorDefault)
    }
  }
}
