package melvavo.tokenstore

/**
 * The soft tokens of one user (app.storage.di.LoggerDefinition makes it for the remembered user):
 * meldaren.GloMoMeldaRen, the token client's ActionStore, under the name its callers import.
 */
typealias MeldaRenStore = meldaren.GloMoMeldaRen
