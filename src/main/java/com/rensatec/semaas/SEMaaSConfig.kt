/*
 * Token settings plus optional Rho and Omega sections; a null section gets no client.
 */
package com.rensatec.semaas

class SEMaaSConfig(
    val token: TokenConfig,
    val rho: RhoConfig?,
    val omega: OmegaConfig?
)
