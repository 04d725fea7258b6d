package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.LocalFile
import app.util.functional.Transformer
import network2.NetworkClient
import app.koin2.a_2
import app.koin2.b_2

class NetworkWorkerKoinComponent(val networkWorker: NetworkClient) : a_2 {

    // Resolved on every access, from the component's own scope if it has one, else from the root scope
    val localFileOpenerUseCase: Transformer<LocalFile, Boolean>
        get() {
            val component: a_2 = this
            // A component that is a b_2 supplies its own scope; every other component falls back
            // to the Koin root scope.
            val scope = if (component is b_2) component.i() else getKoin().a.d
            @Suppress("UNCHECKED_CAST")
            return scope.b(null, LocalFileOpenerUseCase::class, null) as Transformer<LocalFile, Boolean>
        }
}
