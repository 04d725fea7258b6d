/*
 * Adds to Annotated one check, isIdeExternalAnnotation, that implementers answer.
 */
package app.descriptors

import annotations.Annotated

interface ExternalAnnotatable : Annotated {
    fun isIdeExternalAnnotation(): Boolean
}
