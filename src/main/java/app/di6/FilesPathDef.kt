package app.di6

import datasource.DiskDataSource
import java.io.File
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a DiskDataSource over the File qualified as files_path; resolution
 * throws if the scope has no File under that qualifier.
 */
object FilesPathDef : Lambda<DiskDataSource>(2), Function2<Scope, ParametersHolder, DiskDataSource> {
	override fun invoke(scope: Scope, params: ParametersHolder): DiskDataSource {
		return DiskDataSource(
			scope.get<File>(named("files_path"))
		)
	}
}
