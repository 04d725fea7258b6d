package consumer

/**
 * Takes the value of one property of a component, as the component's configuration sets it
 * ([component.ComponentContext.bindProperty]).
 */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
