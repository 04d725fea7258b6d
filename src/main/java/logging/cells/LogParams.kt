package logging.cells

object LogParams {
    /**
     * The argument order is swapped here: value comes before name.
     */
    @JvmStatic
    fun createParam(value: Any?, name: String) =
        PlainLogParam(
            name,
            value
        )

    /** [createParam] under the name the Java callers use. */
    @JvmStatic
    fun of(value: Any?, name: String) = createParam(value, name)
}
