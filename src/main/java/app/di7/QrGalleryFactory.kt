package app.di7

import gallery.QrGalleryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** DeviceModules' gallery definition: a new gallery per lookup. */
class QrGalleryFactory : Function2<Scope, ParametersHolder, QrGalleryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): QrGalleryImpl = QrGalleryImpl()

    companion object {
        val instance: QrGalleryFactory = QrGalleryFactory()
    }
}
