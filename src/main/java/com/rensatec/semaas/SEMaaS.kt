/*
 * Builds the SDK entry point from an SEMaaSConfig. It creates one access-token provider first,
 * then an Omega client and a Rho client, but only for config sections that are non-null. Both
 * clients share that provider, the network client and the cipher. Each client starts reloading its
 * saved cache on a background thread as soon as it is built.
 */
package com.rensatec.semaas

import android.content.Context
import com.rensatec.semaas.client.OmegaClient
import com.rensatec.semaas.client.OmegaClientImpl
import com.rensatec.semaas.client.RhoClient
import com.rensatec.semaas.client.RhoClientImpl
import com.rensatec.semaas.datasource.RemoteDataSource
import com.rensatec.semaas.model.Omega
import com.rensatec.semaas.model.Rho
import com.rensatec.semaas.token.AccessTokenProvider
import com.rensatec.semaas.token.AccessTokenProviderImpl
import com.rensatec.semaas.token.RefreshTokenProvider
import com.rensatec.semaas.token.datasource.LocalAccessTokenDataSource
import com.rensatec.semaas.token.datasource.RemoteAccessTokenDataSource
import network2.NetworkClient

class SEMaaS(
    private val context: Context,
    private val config: SEMaaSConfig,
    private val networkWorker: NetworkClient,
    private val refreshTokenProvider: RefreshTokenProvider,
    private val cipher: Cipher = TextPlain()
) {
    /**
     * Stays null when config.rho is null, since only the init block assigns it, so callers must
     * null-check before tracing.
     */
    var rho: RhoClient? = null
        private set

    var omega: OmegaClient? = null
        private set

    init {
        // Built once and passed to both remote data sources, so the Omega and Rho clients use the
        // same token provider instance.
        val accessTokenProvider = createAccessTokenProvider()
        config.omega?.let {
            omega = OmegaClientImpl(
                context = context,
                config = it,
                dataSource = RemoteDataSource(it, networkWorker, accessTokenProvider, Omega.serializer()),
                cipher = cipher
            ).apply { loadPreviouslySavedWork() }
        }
        config.rho?.let {
            rho = RhoClientImpl(
                context = context,
                config = it,
                dataSource = RemoteDataSource(it, networkWorker, accessTokenProvider, Rho.serializer()),
                cipher = cipher
            ).apply { loadPreviouslySavedWork() }
        }
    }

    /**
     * Pairs a remote token source, driven by config.token and the refresh-token provider, with a
     * new local source; only the init block calls it.
     */
    private fun createAccessTokenProvider(): AccessTokenProvider = AccessTokenProviderImpl(
        dataSource = RemoteAccessTokenDataSource(
            config = config.token,
            networkWorker = networkWorker,
            refreshTokenProvider = refreshTokenProvider
        ),
        localDataSource = LocalAccessTokenDataSource()
    )
}
