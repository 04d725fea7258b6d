package resources.loader

import app.plugin.ResultSender
import errors.ErrorCode2

/**
 * Runnable ejecutado en caso de no disponer de una actividad para compartir.
 *
 * Establezca el resultado de error [ErrorCode2.ErrorNotAvailable] en este momento.
 *
 * @property callback Establece el resultado ([ErrorCode2.ErrorNotAvailable]) en este parametro
 */
class NotAvailableRunnable (
  private val callback: ResultSender
) : Runnable {
  /**
   * Runs when no activity can be obtained, and always reports ErrorNotAvailable.
   */
  override fun run() {
    this.callback.error(ErrorCode2.ErrorNotAvailable)
  }
}
