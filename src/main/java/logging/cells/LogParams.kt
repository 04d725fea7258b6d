package logging.cells

object LogParams {
    /**
     * The argument order is swapped here: value comes before name.
     */
    fun createParam(value: Any?, name: String) =
        PlainLogParam(
            name,
            value
        )
}
