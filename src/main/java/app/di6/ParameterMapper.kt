package app.di6

/**
 * The parameters of a screen's services (KoinServiceHolder, as IndexedItemFactory reads them) from
 * a view model definition's parameter map: the hash of the activity the map holds.
 */
internal object ParameterMapper {
    fun b(params: Map<String, Any?>): Int = params.getContextHash()

    fun mapParams(params: Map<String, Any?>): Int = b(params)
}
