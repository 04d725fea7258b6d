/*
 * Reports whether every JVM member that backs a Kotlin callable has its accessible flag set: the
 * field, getter, setter, method or constructor, depending on the callable's kind. Each check uses
 * "!= false", so a member that does not exist counts as accessible. KMutableProperty is matched
 * before KProperty because it is a subtype.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect.access

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter

val KCallable<*>.isAccessible: Boolean
    get() =
        when (this) {
            is KMutableProperty<*> -> {
                javaField?.isAccessible != false && javaGetter?.isAccessible != false && javaSetter?.isAccessible != false
            }

            is KProperty<*> -> {
                javaField?.isAccessible != false && javaGetter?.isAccessible != false
            }

            is KProperty.Getter<*> -> {
                property.javaField?.isAccessible != false && javaMethod?.isAccessible != false
            }

            is KMutableProperty.Setter<*> -> {
                property.javaField?.isAccessible != false && javaMethod?.isAccessible != false
            }

            is KFunction<*> -> {
                // Functions also check the member behind the caller used for default-argument
                // calls, when that member is an AccessibleObject; a constructor reference passes
                // the method check because javaMethod is null.
                javaMethod?.isAccessible != false &&
                    (asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible != false &&
                    javaConstructor?.isAccessible != false
            }

            else -> {
                throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
            }
        }
