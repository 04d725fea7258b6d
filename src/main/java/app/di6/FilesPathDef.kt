package app.di6

import files.FileStore
import java.io.File
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object FilesPathDef : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, params: ParametersHolder): Any {
		// Needs a File bound under the "files_path" qualifier; an unqualified File binding does
		// not satisfy this.
		return FileStore(
			scope.get<File>(named("files_path"))
		)
	}
}
