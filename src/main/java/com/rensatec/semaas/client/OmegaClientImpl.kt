/*
 * Omega client that hands each logged event straight to the base repository, with the Omega
 * serializer fixed for its file cache.
 */
package com.rensatec.semaas.client

import android.content.Context
import com.rensatec.semaas.Cipher
import com.rensatec.semaas.OmegaConfig
import com.rensatec.semaas.datasource.DataSource
import com.rensatec.semaas.model.Omega

internal class OmegaClientImpl(
    context: Context,
    config: OmegaConfig,
    dataSource: DataSource<Omega>,
    cipher: Cipher
) : Client<Omega>(context, config, dataSource, cipher, Omega.serializer()), OmegaClient {

    override fun log(event: Omega) {
        repository.add(event)
    }

}
