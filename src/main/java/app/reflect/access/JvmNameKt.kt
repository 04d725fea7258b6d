/*
 * Returns the JVM binary name of the Java class behind this KClass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect.access

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KClassImpl

val KClass<*>.jvmName: String get() = (this as KClassImpl<*>).jClass.name
