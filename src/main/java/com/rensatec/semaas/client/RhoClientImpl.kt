/*
 * Rho client that passes each traced event directly to the base repository, fixing the Rho
 * serializer for its file cache.
 */
package com.rensatec.semaas.client

import android.content.Context
import com.rensatec.semaas.Cipher
import com.rensatec.semaas.RhoConfig
import com.rensatec.semaas.datasource.DataSource
import com.rensatec.semaas.model.Rho

internal class RhoClientImpl(
    context: Context,
    config: RhoConfig,
    dataSource: DataSource<Rho>,
    cipher: Cipher
) : Client<Rho>(context, config, dataSource, cipher, Rho.serializer()), RhoClient {

    override fun trace(event: Rho) {
        repository.add(event)
    }

}
