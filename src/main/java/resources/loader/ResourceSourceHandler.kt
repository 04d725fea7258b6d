package resources.loader

import app.share.ShareUtil
import share.ShareRequest
import content.ShareItem
import activity.tracker.ActivityTracker2 as ActivityInvoker
import web.handler.BaseWebHandler
import app.plugin.ResultSender

/**
 * Handler invocado para compartir contenidos (recursos)
 *
 * Por cada invocación de [handle] se delega en el comparador de recursos
 * una vez obtenida una actividad de alcance en la interfaz UI.
 * Una actividad obtenida asncronamente mediante el invoker,
 * registrando un [ResourceLoadConsumer] con los recursos a compartir.
 *
 * Si no se ha establecido una actividad disponible
 * en un poliítica "best-effort"
 * se devuelve el resultado de error [ErrorCode.ErrorNotAvailable].
 *
 * @property loader Disparador y comparador de recursos (archivos) via ShareIntent
 */
class ResourceSourceHandler(
    val loader: ShareUtil
) : BaseWebHandler<ShareRequest>(ShareRequest::class.java, 0) {

    companion object {
        /**
         * Construye el modelo de datos del specifier dado (un recurso)
         *
         * @param source El specifier de la fuente (recurso compartido)
         *
         * @return El modelo de datos respectivo para [ShareUtil]
         *
         * @throws IllegalArgumentException En caso de `source` desconocido
         */
        fun toSourceSpec(source: ShareRequest.Content) : ShareItem {
            // The map lets the when select on the source and read each field by key.
            val data = mapOf(
                "source" to source.source, "filename" to source.filename, "content" to source.content
            )

            // The filename and content casts to String throw on null. Only the "raw" filename may
            // be absent. For example, "url" with no content fails instead of sharing empty text.
            return when (data["source"]) {
                "res" -> ShareItem.Res(data["filename"] as String)
                "www" -> ShareItem.Www(data["filename"] as String)
                "raw" -> ShareItem.Raw(data["content"] as String, data["filename"] as? String)
                "url", "compound_url" -> ShareItem.PlainText(data["content"] as String)
                else -> throw IllegalArgumentException("Unknown source `${data["source"]}`.")
            }

        }
    }

    /**
     * Comparte las fuentes dadas en un intent altocnono
     *
     * El contenido del parametro `params` tiene la forma siguiente:
     * <pre>
     *     {
     *         "title": String,
     *         "contents": [
     *             {
     *                 "source": "res",
     *                 "filename": String
     *             },
     *             {
     *                 "source": "www",
     *                 "filename": String
     *             },
     *             {
     *                 "source": "raw",
     *                 "filename": String,
     *                 "content": String
     *             },
     *             {
     *                 "source": "url",
     *                 "content": String
     *             },
     *             {
     *                 "source": "compound_url",
     *                 "content": String
     *             }
     *         ]
     *     }
     * </pre>
     * y son de tipo [ShareRequest].
     *
     * @param params El [ShareRequest] recibido con los datos de la
     * fuente compartida
     *
     * @param callback Se establece el resultado de exito o error en este parametro
     */
    override fun dispatch(params: ShareRequest?, callback: ResultSender) {
        // A null params is passed through unchanged, and the consumer turns it into an error once
        // an activity is available.
        ActivityInvoker.getInstance().withActivity(
            ResourceLoadConsumer<Any>(this, params, callback),
            NotAvailableRunnable(callback)
        )
    }
}
