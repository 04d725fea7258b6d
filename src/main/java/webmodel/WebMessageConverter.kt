package webmodel

import android.os.Bundle
import com.google.gson.Gson
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import com.rensatec.cellscore.web.model.from_web.WebMessage

/**
 * Turns a page's message as the web posts it (the operation, the page with its params, and the
 * values of channels) into the [CellsMessage] that the Cells router dispatches. A missing part is
 * empty: no operation or page is "", no params or channel values an empty bundle.
 */
class WebMessageConverter {

    private val gson = Gson()

    fun convert(message: WebMessage?): CellsMessage {
        val channels = message?.payloadChannel.orEmpty().mapTo(ArrayList()) {
            ChannelMessage.create(toBundle(it.channelPayload as? Map<*, *>), it.channelName.orEmpty())
        }
        val cellsMessage = CellsMessage.withMessages(message?.op.orEmpty(), channels)
        val page = message?.payload ?: return cellsMessage
        return CellsMessage.of(cellsMessage.operation, page.page.orEmpty(), toBundle(page.params)).also {
            it.channelMessage.addAll(channels)
        }
    }

    /** Strings, booleans and numbers keep their kind (JSON numbers are doubles); maps nest; any other value is kept as its JSON. */
    private fun toBundle(values: Map<*, *>?): Bundle = Bundle().apply {
        values?.forEach { (key, value) ->
            val name = key.toString()
            when (value) {
                null -> putString(name, null)
                is String -> putString(name, value)
                is Boolean -> putBoolean(name, value)
                is Double -> putDouble(name, value)
                is Number -> putDouble(name, value.toDouble())
                is Map<*, *> -> putBundle(name, toBundle(value))
                else -> putString(name, gson.toJson(value))
            }
        }
    }
}
