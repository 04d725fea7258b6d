/*
 * Resolves DeleteUserDataUseCase through the holder's Koin component and returns it cast to
 * SuspendSource<Unit>.
 */
package app.di5

import app.user.DeleteUserDataUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.util.functional.SuspendSource

internal class DeleteUserDataDefinition(private val scopeHolder: KoinComponent) : () -> SuspendSource<Unit> {
    override fun invoke(): SuspendSource<Unit> {
        // Koin calls this lambda to get parametersOf(true) for the use case.
        val koinConstant = TrueProviderDefinition
        return scopeHolder.get<DeleteUserDataUseCase>(parameters = koinConstant) as SuspendSource<Unit>
    }
}
