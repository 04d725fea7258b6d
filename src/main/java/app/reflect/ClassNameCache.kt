/*
 * Memoizes each KClass's Java class name in a concurrent map shared across threads.
 */
package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {

	@JvmField
	val classNameCache = ConcurrentHashMap<KClass<*>, String>()

	fun KClass<*>.javaClassName(): String =
		classNameCache[this] ?: this.java.name.also { classNameCache[this] = it }
}
