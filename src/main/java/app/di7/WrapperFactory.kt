/*
 * Koin definition that wraps the scope's WebChannel in a new QrToolbarViewModel; resolution throws
 * if no WebChannel is bound.
 */
package app.di7

import app.qr.gallery.QrToolbarViewModel
import app.webchannel.WebChannel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object WrapperFactory: Function2<Scope, ParametersHolder, QrToolbarViewModel> {
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder
	): QrToolbarViewModel {
		return QrToolbarViewModel(scope.get<WebChannel>())
	}
}
