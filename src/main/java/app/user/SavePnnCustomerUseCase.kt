/*
 * Stores the given Boolean under "is_pnn_customer" with the Local target. No other key is touched.
 */
package app.user

import app.storage2.StorageTarget
import app.util.functional.Transformer
import user.storage.PnnUserDataSource

class SavePnnCustomerUseCase(val dataSource: PnnUserDataSource) : Transformer<Boolean, Unit> {

    override fun transform(params: Boolean) {
        dataSource.storage.putBoolean("is_pnn_customer", params, StorageTarget.Local)
    }
}
