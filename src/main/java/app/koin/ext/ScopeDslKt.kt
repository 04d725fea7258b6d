/*
 * Extensions that bind extra classes to a factory's definition, so that a lookup by any of those
 * classes reaches the same factory context.
 */
package app.koin.ext

import app.koin.definition.BeanKeys
import app.koin.definition.FactoryContext
import kotlin.reflect.KClass

fun FactoryContext.registerClass(kClass: KClass<*>) {
    with(context) {
        definition.secondaryTypes += kClass
        // The key combines the class with the definition's scope qualifier and qualifier, so the
        // same class under different qualifiers gets a separate key.
        val indexKey = BeanKeys.indexKey(kClass, definition.scopeQualifier, definition.qualifier)
        registry.saveMapping(indexKey, this)
    }
}

/**
 * Does what registerClass does for each array element; an empty array leaves the registry
 * unchanged.
 */
fun FactoryContext.registerClasses(classes: Array<KClass<*>>) {
    with(context) {
        definition.secondaryTypes += classes
        classes.forEach { kClass ->
            val indexKey = BeanKeys.indexKey(kClass, definition.scopeQualifier, definition.qualifier)
            registry.saveMapping(indexKey, this)
        }
    }
}
