/*
 * Renders its value as JSON under the fixed name payload, for method-call log messages.
 */
package logging.cells

internal data class LogJsonParam(val value: Any?) : LogParam {
    val name = "payload"

    override fun format(serializer: JsonSerializer) =
        "[$name=${serializer.gson.toJson(value) ?: "null"}]"

    override fun hashCode() = name.hashCode() * 31 + (value?.hashCode() ?: 0)

    override fun toString() = "LogJsonParam(name=$name, value=$value)"
}
