/*
 * Formats as name and value through toString; the serializer goes unused.
 */
package logging.cells

data class PlainLogParam(val name: String, val value: Any?) : LogParam {
    override fun format(serializer: JsonSerializer) = toString()

    override fun toString() = "[$name=$value]"
}
