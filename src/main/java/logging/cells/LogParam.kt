package logging.cells

/**
 * Parameter written into a method call log message.
 */
interface LogParam {
    /**
     * Returns the text written for one parameter inside a method call message.
     */
    fun format(serializer: JsonSerializer): String
}
