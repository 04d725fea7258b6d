/*
 * ContextWrapper extensions: a class-name@hashCode label, and a Koin TypeQualifier keyed on its
 * runtime class.
 */
package app.koin2

import android.content.ContextWrapper
import org.koin.core.qualifier.TypeQualifier
import org.koin.ext.getFullName

internal fun ContextWrapper.describe() = "${this::class.getFullName()}@${hashCode()}"

internal fun ContextWrapper.toClassScope() = TypeQualifier(this::class)
