/*
 * Wraps an annotation as a source element whose containing file is always NO_SOURCE_FILE.
 */
package reflect.annotation

import java.lang.annotation.Annotation
import source.SourceElement
import source.SourceFile

internal class AnnotationSourceElement(val annotation: Annotation) : SourceElement {
	override fun getContainingFile(): SourceFile {
		return SourceFile.NO_SOURCE_FILE
	}
}
